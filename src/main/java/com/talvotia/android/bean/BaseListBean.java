/*
 * A flat data holder for one list item, with 46 fields. Each field has one getter and one setter
 * and no logic, so every value is stored exactly as set. Because the class is Serializable, the
 * whole object can be written as a unit, but the List fields serialize only if the list objects
 * behind them are serializable. ActivityListBean.DataBean extends this class, and ActivityAdapter
 * shows its title and first imgUrl.
 */
package com.talvotia.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One news/service item as the lists hand it to the detail screens (Bundle "baseListBean");
 * MyCollect/MyHistory store the same fields.
 */
public class BaseListBean implements Serializable {
    private String title;
    /**
     * newsUrl, url and videoUrl are three separate link fields; setting one leaves the others
     * unchanged.
     */
    private String newsUrl;
    private String url;
    private String videoUrl;
    /**
     * infoSource, abstracts and time are free Strings, and time is not parsed here.
     */
    private String infoSource;
    private String abstracts;
    private String time;
    /**
     * On a new object the int fields default to 0 and the booleans to false, so an unset value
     * can't be told apart from a real 0 or false.
     */
    private int newsType;
    private int styleType;
    /**
     * duration and videoDuration are two independent Strings; nothing here copies one into the
     * other.
     */
    private String duration;
    private int videoSize;
    private int videoType;
    /**
     * tags and imgUrl are List fields that stay null until set. The setters store the given list
     * itself, not a copy, and the getters hand back that same list.
     */
    private List<String> tags;
    /**
     * state is an int separate from liveStatus; both start at 0.
     */
    private int state;
    private String startDate;
    private String endDate;
    /**
     * startDateFormat and endDateFormat are stored beside startDate and endDate, not computed from
     * them, so a caller changing a date must also set its formatted twin.
     */
    private String startDateFormat;
    private String endDateFormat;
    private String liveStartTime;
    private String liveEndTime;
    /**
     * liveStatus is an int stored independently of liveStartTime and liveEndTime; no time check
     * updates it.
     */
    private int liveStatus;
    private String poster;
    /**
     * Read through isOuterUrl(). The subclass ActivityListBean.DataBean keeps a separate
     * isOuterUrl field read by isIsOuterUrl(), so the two values can differ.
     */
    private boolean outerUrl;
    /**
     * version and surePraise are ints with no range checks; the setter keeps any value it is
     * given.
     */
    private int version;
    private int surePraise;
    /**
     * showcomment and hideComment are two separate ints, so neither is derived from the other.
     */
    private int showcomment;
    private int hideComment;
    /**
     * The share fields are separate from title, url and imgUrl; nothing here falls back to those
     * when a share field is null.
     */
    private String shareTitle;
    private String shareSubTitle;
    private String shareurl;
    private String shareImg;
    private String backGroundImg;
    /**
     * backGroundColor and fontColor are kept as Strings, not parsed into color ints.
     */
    private String backGroundColor;
    private String fontColor;
    /**
     * recommandTop is a primitive boolean, so a new object starts with it false.
     */
    private boolean recommandTop;
    /**
     * position is a stored value set through setPosition, not the item's index in any list.
     */
    private int position;
    /**
     * ActivityAdapter shows only element 0 of this list, through UrlTranferUtil and Glide, and
     * shows a placeholder when the list is null or empty.
     */
    private List<String> imgUrl;
    private String publishTime;
    private String videoDuration;
    /**
     * blockChain and headTag are plain Strings, stored and returned unchanged.
     */
    private String blockChain;
    private String headTag;
    /**
     * The four preference fields are independent; preferenceId is a String while preferenceHeight
     * is an int.
     */
    private String preferenceId;
    private String preferenceTitle;
    private String preferenceIcon;
    /**
     * preferenceHeight is a plain int with no unit conversion here.
     */
    private int preferenceHeight;
    /**
     * hasMore is a String, not a boolean.
     */
    private String hasMore;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDateFormat() {
        return startDateFormat;
    }

    public void setStartDateFormat(String startDateFormat) {
        this.startDateFormat = startDateFormat;
    }

    public String getEndDateFormat() {
        return endDateFormat;
    }

    public void setEndDateFormat(String endDateFormat) {
        this.endDateFormat = endDateFormat;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public boolean isOuterUrl() {
        return outerUrl;
    }

    public void setOuterUrl(boolean outerUrl) {
        this.outerUrl = outerUrl;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getSurePraise() {
        return surePraise;
    }

    public void setSurePraise(int surePraise) {
        this.surePraise = surePraise;
    }

    public int getShowcomment() {
        return showcomment;
    }

    public void setShowcomment(int showcomment) {
        this.showcomment = showcomment;
    }

    public int getHideComment() {
        return hideComment;
    }

    public void setHideComment(int hideComment) {
        this.hideComment = hideComment;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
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

    public boolean isRecommandTop() {
        return recommandTop;
    }

    public void setRecommandTop(boolean recommandTop) {
        this.recommandTop = recommandTop;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getBlockChain() {
        return blockChain;
    }

    public void setBlockChain(String blockChain) {
        this.blockChain = blockChain;
    }

    public String getHeadTag() {
        return headTag;
    }

    public void setHeadTag(String headTag) {
        this.headTag = headTag;
    }

    public String getPreferenceId() {
        return preferenceId;
    }

    public void setPreferenceId(String preferenceId) {
        this.preferenceId = preferenceId;
    }

    public String getPreferenceTitle() {
        return preferenceTitle;
    }

    public void setPreferenceTitle(String preferenceTitle) {
        this.preferenceTitle = preferenceTitle;
    }

    public String getPreferenceIcon() {
        return preferenceIcon;
    }

    public void setPreferenceIcon(String preferenceIcon) {
        this.preferenceIcon = preferenceIcon;
    }

    public int getPreferenceHeight() {
        return preferenceHeight;
    }

    public void setPreferenceHeight(int preferenceHeight) {
        this.preferenceHeight = preferenceHeight;
    }

    public String getHasMore() {
        return hasMore;
    }

    public void setHasMore(String hasMore) {
        this.hasMore = hasMore;
    }
}
