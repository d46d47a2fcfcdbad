/*
 * Native services page reply as nested blocks: data holds a list of blocks, each with an int
 * styleType and one DataBean. A block's DataBean has room for every kind of content at once
 * (services, catalogues, tip text, an advert, news), and any kind the reply does not fill stays
 * null, so readers check styleType or null before use. ServicesBean is also used by the search and
 * channel recommendation replies.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Native services page: blocks of services, catalogues, tips, an advert and news. */
public class ServiceRsp {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<BlocksBean> blocks;

        public List<BlocksBean> getBlocks() {
            return blocks;
        }

        public static class BlocksBean {
            /**
             * A bare int; no constants for its values are defined here.
             */
            private int styleType;
            private DataBean data;

            public int getStyleType() {
                return styleType;
            }

            public DataBean getData() {
                return data;
            }

            /**
             * setData, setName and setServices let a block be filled by hand with a name and a
             * service list, while catalogs, content, contentAd and newsList have getters only.
             */
            public void setData(DataBean data) {
                this.data = data;
            }

            public static class DataBean {
                private String name;
                private List<ServicesBean> services;
                private List<CatalogBean> catalogs;
                /**
                 * A list of plain strings holding the tip text, with no further structure.
                 */
                private List<String> content;
                private ContentAdBean contentAd;
                private List<NewsListBean> newsList;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<ServicesBean> getServices() {
                    return services;
                }

                public void setServices(List<ServicesBean> services) {
                    this.services = services;
                }

                public List<CatalogBean> getCatalogs() {
                    return catalogs;
                }

                public List<String> getContent() {
                    return content;
                }

                public ContentAdBean getContentAd() {
                    return contentAd;
                }

                public List<NewsListBean> getNewsList() {
                    return newsList;
                }

                /**
                 * Every field but summary has a setter, so an entry can be built or changed in
                 * code; summary has no setter and stays as filled from the reply.
                 */
                public static class ServicesBean {
                    /**
                     * The id is an int; SearchListBean's service type has the same four fields but
                     * is a separate class.
                     */
                    private int id;
                    private String name;
                    private String icon;
                    private String url;
                    private String summary;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public void setIcon(String icon) {
                        this.icon = icon;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getSummary() {
                        return summary;
                    }
                }

                /**
                 * Catalogue entries are read-only: a name, an icon address and a target address.
                 */
                public static class CatalogBean {
                    private String name;
                    private String icon;
                    private String url;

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
                 * An advert is one image address and one target address; contentAd is a single
                 * object, not a list.
                 */
                public static class ContentAdBean {
                    private String imageUrl;
                    private String url;

                    public String getImageUrl() {
                        return imageUrl;
                    }

                    public String getUrl() {
                        return url;
                    }
                }

                /**
                 * Empty subclass of BaseListBean, so news entries here share the list item fields
                 * used elsewhere.
                 */
                public static class NewsListBean extends BaseListBean {
                }
            }
        }
    }
}
