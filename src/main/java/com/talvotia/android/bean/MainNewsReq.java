/*
 * Reads one channel page into DataBean: a listId string and a list of ListBeanX sections. Each
 * section inherits item fields from BaseListBean and adds a displayType, audio strings, flags and
 * many layout lists. Any list the page leaves out stays null. Items in those lists mostly extend
 * BaseListBean, while album, easy, hot-news, service, tag and followed-topic entries are separate
 * Serializable types. A few section fields hold state that callers set: bannerSelect, audioPlay,
 * bind, login and preferenceList.
 */
package com.talvotia.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a news channel: sections (ListBeanX) of several layouts, each with its own item
 * lists.
 */
public class MainNewsReq {
    /**
     * There is no setter, so getData is null whenever the page carried no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * listId is kept as a string and is read-only; GoAskListBean.DataBean inherits it together
         * with the section list.
         */
        private String listId;
        private List<ListBeanX> list;

        public String getListId() {
            return listId;
        }

        /**
         * Returns the held list itself rather than a copy, so a caller's edits change this page.
         */
        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * A section of the feed; its own fields are those of an item (BaseListBean), its lists
         * those of its layout.
         */
        public static class ListBeanX extends BaseListBean {
            /**
             * displayType is the section's int layout code. Nothing in this type links a value to
             * a particular list, and every list field exists on every section whatever the code.
             */
            private int displayType;
            /**
             * albumItemsCount is a separate field from albumList, and nothing ties the two
             * together. For example, a section with albumItemsCount 5 may still carry an album
             * whose albumItems holds 3 entries.
             */
            private int albumItemsCount;
            /**
             * Two read-only audio strings per section; either is null when the page omits it.
             */
            private String mandarinAudioes;
            private String shanghaineseAudioes;
            private int bannerSelect;
            /**
             * audioPlay, bind and login are the section's mutable flags, each with a getter and a
             * setter, so a caller can mark local state on a section after it is built. All three
             * start false.
             */
            private boolean audioPlay;
            private boolean bind;
            private boolean login;
            /**
             * preference is a single read-only entry, while preferenceList has a setter. The list
             * can therefore be replaced as a whole, but the single entry cannot.
             */
            private PreferenceListBean preference;
            private List<PreferenceListBean> preferenceList;
            /**
             * videoList holds ListBean items and list holds AskListBean items. Neither class adds
             * anything to BaseListBean, so the two differ only in type name.
             */
            private List<ListBean> videoList;
            private List<AskListBean> list;
            private List<OrderListBean> orderList;
            /**
             * topNewsList is a list of lists, so its items come in groups. For example, two groups
             * of three give topNewsList.size() 2 and topNewsList.get(0).size() 3. When the outer
             * list is absent it is null, and any inner group may be empty.
             */
            private List<List<TopNewsListBean>> topNewsList;
            private List<AppointListBean> appointList;
            private List<CarouselListBean> carouselList;
            private List<AlbumListBean> albumList;
            private List<EasyListBean> easyList;
            private List<HotNewsListBean> hotNewsList;
            /**
             * services and tagList use Serializable entry types that do not extend BaseListBean.
             */
            private List<ServicesBean> services;
            private List<TagListBean> tagList;

            public int getDisplayType() {
                return displayType;
            }

            public int getAlbumItemsCount() {
                return albumItemsCount;
            }

            public String getMandarinAudioes() {
                return mandarinAudioes;
            }

            public String getShanghaineseAudioes() {
                return shanghaineseAudioes;
            }

            public void setBannerSelect(int bannerSelect) {
                this.bannerSelect = bannerSelect;
            }

            public boolean isAudioPlay() {
                return audioPlay;
            }

            public void setAudioPlay(boolean audioPlay) {
                this.audioPlay = audioPlay;
            }

            public boolean isBind() {
                return bind;
            }

            public void setBind(boolean bind) {
                this.bind = bind;
            }

            public boolean isLogin() {
                return login;
            }

            public void setLogin(boolean login) {
                this.login = login;
            }

            public PreferenceListBean getPreference() {
                return preference;
            }

            /**
             * Returns the held list, not a copy, so a caller's changes reach this section.
             */
            public List<PreferenceListBean> getPreferenceList() {
                return preferenceList;
            }

            /**
             * Replaces the reference; passing null leaves the section with no list.
             */
            public void setPreferenceList(List<PreferenceListBean> preferenceList) {
                this.preferenceList = preferenceList;
            }

            public List<ListBean> getVideoList() {
                return videoList;
            }

            /**
             * On a section, getList returns AskListBean items, while DataBean.getList returns
             * sections. The same name means different lists at the two levels.
             */
            public List<AskListBean> getList() {
                return list;
            }

            public List<OrderListBean> getOrderList() {
                return orderList;
            }

            public List<List<TopNewsListBean>> getTopNewsList() {
                return topNewsList;
            }

            public List<AppointListBean> getAppointList() {
                return appointList;
            }

            public List<CarouselListBean> getCarouselList() {
                return carouselList;
            }

            public List<AlbumListBean> getAlbumList() {
                return albumList;
            }

            public List<EasyListBean> getEasyList() {
                return easyList;
            }

            public List<HotNewsListBean> getHotNewsList() {
                return hotNewsList;
            }

            public List<ServicesBean> getServices() {
                return services;
            }

            public List<TagListBean> getTagList() {
                return tagList;
            }

            /**
             * An empty subclass with exactly the fields of BaseListBean, kept as its own type for
             * videoList.
             */
            public static class ListBean extends BaseListBean {
            }

            /**
             * An empty subclass used for the section's list entries.
             */
            public static class AskListBean extends BaseListBean {
            }

            /**
             * OrderListBean, TopNewsListBean and AppointListBean each add the same boolean
             * isOuterUrl, read through isIsOuterUrl. Each declares it separately, so changing one
             * does not reach the others.
             */
            public static class OrderListBean extends BaseListBean {
                private boolean isOuterUrl;

                public boolean isIsOuterUrl() {
                    return isOuterUrl;
                }
            }

            public static class TopNewsListBean extends BaseListBean {
                private boolean isOuterUrl;

                public boolean isIsOuterUrl() {
                    return isOuterUrl;
                }
            }

            public static class AppointListBean extends BaseListBean {
                private boolean isOuterUrl;

                public boolean isIsOuterUrl() {
                    return isOuterUrl;
                }
            }

            /**
             * A carousel item: BaseListBean fields plus its own picture icon and title, picIcon
             * and picTitle.
             */
            public static class CarouselListBean extends BaseListBean {
                private String picIcon;
                private String picTitle;

                public String getPicIcon() {
                    return picIcon;
                }

                public String getPicTitle() {
                    return picTitle;
                }
            }

            /**
             * An album with a title, an abstract, a cover, a creation time and an address. Its
             * items extend DujialistBean.AlbumListBean.AlbumItemsBean and add Serializable, so the
             * album and its items can be written out together.
             */
            public static class AlbumListBean implements Serializable {
                private String title;
                private String abstractInfo;
                private String coverImg;
                private String createTime;
                private String url;
                /**
                 * albumItems may be null, and its size need not match the section's
                 * albumItemsCount.
                 */
                private List<AlbumItemsBean> albumItems;

                public String getTitle() {
                    return title;
                }

                public String getAbstractInfo() {
                    return abstractInfo;
                }

                public String getCoverImg() {
                    return coverImg;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getUrl() {
                    return url;
                }

                public List<AlbumItemsBean> getAlbumItems() {
                    return albumItems;
                }

                /**
                 * Adds nothing but the Serializable marker to the inherited item type.
                 */
                public static class AlbumItemsBean extends DujialistBean.AlbumListBean.AlbumItemsBean
                        implements Serializable {
                }
            }

            /**
             * An easy item: an int id, content text, and a keyword list that may be null.
             */
            public static class EasyListBean implements Serializable {
                private int id;
                private String content;
                private List<String> keywords;

                public int getId() {
                    return id;
                }

                public String getContent() {
                    return content;
                }

                public List<String> getKeywords() {
                    return keywords;
                }
            }

            /**
             * A hot-news entry: a title and an int status whose values this type does not define.
             */
            public static class HotNewsListBean implements Serializable {
                private String title;
                private int status;

                public String getTitle() {
                    return title;
                }

                public int getStatus() {
                    return status;
                }
            }

            /**
             * A service entry in which every field, id included, is a String;
             * GetInfoBean.ContentBean.ServiceDataBean holds its id as an int, so moving an id
             * between them needs parsing.
             */
            public static class ServicesBean implements Serializable {
                private String id;
                private String name;
                private String icon;
                private String url;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
                }

                public String getUrl() {
                    return url;
                }
            }

            /**
             * Wraps a single tag string.
             */
            public static class TagListBean implements Serializable {
                private String tag;

                public String getTag() {
                    return tag;
                }
            }

            /**
             * A followed topic as it appears inside a section, mutable throughout. Unlike
             * LikeBean.ListBean, preferenceId is an int here and the top flag is named istop.
             * Copying from a ListBean therefore narrows preferenceId from long to int, which
             * changes any value above 2147483647.
             */
            public static class PreferenceListBean implements Serializable {
                private int preferenceId;
                private String title;
                private String icon;
                private String abstracts;
                private int newsCount;
                private String newsCountRecently;
                private String lastNewsDate;
                private boolean istop;
                private boolean like;

                public int getPreferenceId() {
                    return preferenceId;
                }

                public void setPreferenceId(int preferenceId) {
                    this.preferenceId = preferenceId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getAbstracts() {
                    return abstracts;
                }

                public void setAbstracts(String abstracts) {
                    this.abstracts = abstracts;
                }

                public int getNewsCount() {
                    return newsCount;
                }

                public void setNewsCount(int newsCount) {
                    this.newsCount = newsCount;
                }

                public String getNewsCountRecently() {
                    return newsCountRecently;
                }

                public void setNewsCountRecently(String newsCountRecently) {
                    this.newsCountRecently = newsCountRecently;
                }

                public String getLastNewsDate() {
                    return lastNewsDate;
                }

                public void setLastNewsDate(String lastNewsDate) {
                    this.lastNewsDate = lastNewsDate;
                }

                /**
                 * isIstop reads istop, which starts false until setIstop changes it.
                 */
                public boolean isIstop() {
                    return istop;
                }

                public void setIstop(boolean istop) {
                    this.istop = istop;
                }

                public void setLike(boolean like) {
                    this.like = like;
                }
            }
        }
    }
}
