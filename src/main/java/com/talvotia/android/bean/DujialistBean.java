/*
 * Holds the data for one list entry: display styling (background image and colour, font colour),
 * text (title, subtitle, abstracts, source, time), media (image URLs, poster, video URL, duration,
 * size and image dimensions), counts and flags, plus a list of album entries. No accessor does
 * more than read or write its field, so ints read 0, booleans false and the rest null until set.
 * Two nested static types describe album entries and their items. The album lists declared here
 * and in the nested type use the AlbumListBean from MainNewsReq instead.
 */
package com.talvotia.android.bean;

import java.util.List;

@SuppressWarnings("ALL")
public class DujialistBean {

    /**
     * Colour and font values are plain strings; nothing here parses or checks their format.
     */
    private String backGroundImg;
    private String backGroundColor;
    private String fontColor;
    /**
     * imgUrl holds a single image and imgUrls holds a list; both are stored, and neither is
     * derived from the other.
     */
    private String imgUrl;
    private List<String> imgUrls;
    private String icon;
    private String subTitle;
    private String title;
    private String url;
    private String poster;
    /**
     * newsId is a String while channelId is an int, so a channelId that was never set reads as 0.
     */
    private String newsId;
    private int channelId;
    /**
     * nodeType, newsType, styleType, displayType and videoType are bare ints with no constants or
     * checks in this class.
     */
    private int nodeType;
    private String videoUrl;
    private int newsType;
    private int styleType;
    private int displayType;
    /**
     * duration is text and videoSize is an int; no unit is set or converted here.
     */
    private String duration;
    private int videoSize;
    /**
     * The elements are MainNewsReq.DataBean.ListBeanX.AlbumListBean, not the nested AlbumListBean
     * declared below, so the two types are not interchangeable in this list.
     */
    private List<MainNewsReq.DataBean.ListBeanX.AlbumListBean> albumList;
    private String infoSource;
    /**
     * Under field-based mapping the key is abstracts; the getter and setter give the same property
     * name.
     */
    private String abstracts;
    /**
     * The accessors isRecommandTop and setRecommandTop describe a property named recommandTop
     * while the field is isRecommandTop, so a mapper that binds by field and one that binds by
     * accessor expect different keys.
     */
    private boolean isRecommandTop;
    /**
     * replyCount is an int while pinglunNum below is a String; the two are stored separately, and
     * neither updates the other.
     */
    private int replyCount;
    private boolean closeComment;
    private String time;
    /**
     * albumItemsCount is set on its own and is not computed from albumList, so the two may
     * disagree.
     */
    private int albumItemsCount;
    /**
     * Height and width are separate ints that default to 0, so any ratio built from them must
     * handle a zero width.
     */
    private int videoImgHeight;
    private int videoImgWidth;
    private  String  pinglunNum;
    private int videoType;
    private int htmlCode;
    /**
     * This has the same split between field and accessors as isRecommandTop: the accessors use the
     * name outerUrl.
     */
    private boolean isOuterUrl;

    /**
     * showcomment and showheader are Strings, not booleans, so callers decide which texts count as
     * on.
     */
    private  String  showcomment;

    private String showheader;

    public String getShowheader() {
        return showheader;
    }

    public void setShowheader(String showheader) {
        this.showheader = showheader;
    }

    public String getShowcomment() {
        return showcomment;
    }

    public void setShowcomment(String showcomment) {
        this.showcomment = showcomment;
    }

    public boolean isOuterUrl() {
        return isOuterUrl;
    }

    public void setOuterUrl(boolean outerUrl) {
        isOuterUrl = outerUrl;
    }

    public int getHtmlCode() {
        return htmlCode;
    }

    public void setHtmlCode(int htmlCode) {
        this.htmlCode = htmlCode;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getPinglunNum() {
        return pinglunNum;
    }

    public void setPinglunNum(String pinglunNum) {
        this.pinglunNum = pinglunNum;
    }

    public int getVideoImgHeight() {
        return videoImgHeight;
    }

    public void         setVideoImgHeight(int videoImgHeight) {
        this.videoImgHeight = videoImgHeight;
    }

    public int getVideoImgWidth() {
        return videoImgWidth;
    }

    public void setVideoImgWidth(int videoImgWidth) {
        this.videoImgWidth = videoImgWidth;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getInfoSource() {
        return infoSource;
    }

    public void setInfoSource(String infoSource) {
        this.infoSource = infoSource;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public boolean isRecommandTop() {
        return isRecommandTop;
    }

    public void setRecommandTop(boolean recommandTop) {
        isRecommandTop = recommandTop;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public boolean isCloseComment() {
        return closeComment;
    }

    public void setCloseComment(boolean closeComment) {
        this.closeComment = closeComment;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getAlbumItemsCount() {
        return albumItemsCount;
    }

    public void setAlbumItemsCount(int albumItemsCount) {
        this.albumItemsCount = albumItemsCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getBackGroundImg() {
        return backGroundImg;
    }

    public void setBackGroundImg(String backGroundImg) {
        this.backGroundImg = backGroundImg;
    }

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public List<MainNewsReq.DataBean.ListBeanX.AlbumListBean> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<MainNewsReq.DataBean.ListBeanX.AlbumListBean> albumList) {
        this.albumList = albumList;
    }

    /**
     * Being static, it needs no enclosing DujialistBean; it holds a cover image, two time strings,
     * an origin, a URL, an abstract text and a list of items.
     */
    public static class AlbumListBean {

        private String coverImg;
        private String infoSourceTime;
        private String url;
        private String createTime;
        private String origin;
        private String abstractInfo;
        /**
         * Like the outer album list, its elements use the MainNewsReq album type rather than
         * AlbumItemsBean.
         */
        private List<MainNewsReq.DataBean.ListBeanX.AlbumListBean> albumItems;

        public String getAbstractInfo() {
            return abstractInfo;
        }

        public void setAbstractInfo(String abstractInfo) {
            this.abstractInfo = abstractInfo;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getInfoSourceTime() {
            return infoSourceTime;
        }

        public void setInfoSourceTime(String infoSourceTime) {
            this.infoSourceTime = infoSourceTime;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<MainNewsReq.DataBean.ListBeanX.AlbumListBean> getAlbumItems() {
            return albumItems;
        }

        public void setAlbumItems(List<MainNewsReq.DataBean.ListBeanX.AlbumListBean> albumItems) {
            this.albumItems = albumItems;
        }

        /**
         * Holds four strings, caption, author, source and URL, each null until set, with plain
         * accessors.
         */
        public static class AlbumItemsBean {

            private String caption;
            private String author;
            private String source;
            private String url;

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
