/*
 * Holds one record's values as plain private fields behind getters and setters, with no logic,
 * validation or copying. Most accessors override those of BaseListBean, so code holding a
 * BaseListBean reference reads and writes the fields declared here. Only id, isOuterUrl and
 * isRecommandTop use accessors without @Override. Objects are built either empty, leaving object
 * fields null, ints 0 and booleans false, or through the 45-argument constructor that fills every
 * field in declaration order.
 */
package com.talvotia.android.db;

import com.talvotia.android.bean.BaseListBean;

import java.util.List;

/**
 * Extending BaseListBean lets a MyCollect go wherever a BaseListBean is expected, and dynamic
 * dispatch sends the overridden accessor calls to the fields below.
 */
public class MyCollect extends BaseListBean {

    /**
     * The only field of wrapper type Long, so it can be null, which is what the no-argument
     * constructor leaves it as.
     */
    private Long id;
    private String title;
    private String newsUrl;
    private String url;
    private String videoUrl;
    private String infoSource;
    private String abstracts;
    private String time;
    /**
     * The int fields start at 0 when the no-argument constructor is used, and nothing here limits
     * their range.
     */
    private int newsType;
    private int styleType;
    private String duration;
    private int videoSize;
    private int videoType;
    /**
     * Stored by reference, both here and through setTags and the constructor, so later changes to
     * the caller's list show through getTags.
     */
    private List<String> tags;
    private int state;
    private String startDate;
    private String endDate;
    private String startDateFormat;
    private String endDateFormat;
    private String liveStartTime;
    private String liveEndTime;
    private int liveStatus;
    private String poster;
    private boolean isOuterUrl;
    private int version;
    private int surePraise;
    private int showcomment;
    private String shareTitle;
    private String shareSubTitle;
    private String shareurl;
    private String shareImg;
    private String backGroundImg;
    private String backGroundColor;
    private String fontColor;
    /**
     * Same accessor pattern as isOuterUrl, and false until set.
     */
    private boolean isRecommandTop;
    private int position;
    /**
     * Like tags, held by reference rather than copied.
     */
    private List<String> imgUrl;
    private String publishTime;
    private String videoDuration;
    private String blockChain;
    private String headTag;
    /**
     * Kept as a String here, whereas LoginMyLike keeps preferenceId as a Long, so moving a value
     * between them needs parsing, as saveLike does with Long.parseLong.
     */
    private String preferenceId;
    private String preferenceTitle;
    private String preferenceIcon;
    /**
     * A primitive int, so an unset value reads as 0, never null.
     */
    private int preferenceHeight;

    /**
     * Returns null until an id is set by setId or the constructor.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Like every accessor here, returns the field exactly as stored, with no default and no null
     * check.
     */
    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public void setTitle(String title) {
        // Setters store exactly what they receive, null included, and nothing records that a field
        // changed.
        this.title = title;
    }

    @Override
    public String getNewsUrl() {
        return this.newsUrl;
    }

    @Override
    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getVideoUrl() {
        return this.videoUrl;
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String getInfoSource() {
        return this.infoSource;
    }

    @Override
    public void setInfoSource(String infoSource) {
        this.infoSource = infoSource;
    }

    @Override
    public String getAbstracts() {
        return this.abstracts;
    }

    @Override
    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    @Override
    public String getTime() {
        return this.time;
    }

    @Override
    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int getNewsType() {
        return this.newsType;
    }

    @Override
    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    @Override
    public int getStyleType() {
        return this.styleType;
    }

    @Override
    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    @Override
    public String getDuration() {
        return this.duration;
    }

    @Override
    public void setDuration(String duration) {
        this.duration = duration;
    }

    @Override
    public int getVideoSize() {
        return this.videoSize;
    }

    @Override
    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public int getVideoType() {
        return this.videoType;
    }

    @Override
    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    @Override
    public List<String> getTags() {
        // Returns the stored list itself, so a caller that modifies it changes this object.
        return this.tags;
    }

    @Override
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public int getState() {
        return this.state;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String getStartDate() {
        return this.startDate;
    }

    @Override
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String getEndDate() {
        return this.endDate;
    }

    @Override
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public String getStartDateFormat() {
        return this.startDateFormat;
    }

    @Override
    public void setStartDateFormat(String startDateFormat) {
        this.startDateFormat = startDateFormat;
    }

    @Override
    public String getEndDateFormat() {
        return this.endDateFormat;
    }

    @Override
    public void setEndDateFormat(String endDateFormat) {
        this.endDateFormat = endDateFormat;
    }

    @Override
    public String getLiveStartTime() {
        return this.liveStartTime;
    }

    @Override
    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    @Override
    public String getLiveEndTime() {
        return this.liveEndTime;
    }

    @Override
    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    @Override
    public int getLiveStatus() {
        return this.liveStatus;
    }

    @Override
    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    @Override
    public String getPoster() {
        return this.poster;
    }

    @Override
    public void setPoster(String poster) {
        this.poster = poster;
    }

    /**
     * Returns false unless set through setIsOuterUrl or the constructor.
     */
    public boolean getIsOuterUrl() {
        return this.isOuterUrl;
    }

    public void setIsOuterUrl(boolean isOuterUrl) {
        this.isOuterUrl = isOuterUrl;
    }

    @Override
    public int getVersion() {
        return this.version;
    }

    @Override
    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public int getSurePraise() {
        return this.surePraise;
    }

    @Override
    public void setSurePraise(int surePraise) {
        this.surePraise = surePraise;
    }

    @Override
    public int getShowcomment() {
        return this.showcomment;
    }

    @Override
    public void setShowcomment(int showcomment) {
        this.showcomment = showcomment;
    }

    @Override
    public String getShareTitle() {
        return this.shareTitle;
    }

    @Override
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public String getShareSubTitle() {
        return this.shareSubTitle;
    }

    @Override
    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    @Override
    public String getShareurl() {
        return this.shareurl;
    }

    @Override
    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    @Override
    public String getShareImg() {
        return this.shareImg;
    }

    @Override
    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    @Override
    public String getBackGroundImg() {
        return this.backGroundImg;
    }

    @Override
    public void setBackGroundImg(String backGroundImg) {
        this.backGroundImg = backGroundImg;
    }

    @Override
    public String getBackGroundColor() {
        return this.backGroundColor;
    }

    @Override
    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    @Override
    public String getFontColor() {
        return this.fontColor;
    }

    @Override
    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    /**
     * Returns false unless set through setIsRecommandTop or the constructor.
     */
    public boolean getIsRecommandTop() {
        return this.isRecommandTop;
    }

    public void setIsRecommandTop(boolean isRecommandTop) {
        this.isRecommandTop = isRecommandTop;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public List<String> getImgUrl() {
        // Returns the stored list, not a copy.
        return this.imgUrl;
    }

    @Override
    public void setImgUrl(List<String> imgUrl) {
        // Keeps the caller's list by reference, as setTags does.
        this.imgUrl = imgUrl;
    }

    @Override
    public String getPublishTime() {
        return this.publishTime;
    }
    @Override
    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    @Override
    public String getVideoDuration() {
        return this.videoDuration;
    }

    @Override
    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    @Override
    public String getBlockChain() {
        return this.blockChain;
    }

    @Override
    public void setBlockChain(String blockChain) {
        this.blockChain = blockChain;
    }

    @Override
    public String getHeadTag() {
        return this.headTag;
    }

    @Override
    public void setHeadTag(String headTag) {
        this.headTag = headTag;
    }

    /**
     * Returns the String as stored; comparing it with LoginMyLike's Long preferenceId means
     * converting one side first.
     */
    @Override
    public String getPreferenceId() {
        return this.preferenceId;
    }

    @Override
    public void setPreferenceId(String preferenceId) {
        // Accepts any String; nothing checks that it holds digits before a later parse.
        this.preferenceId = preferenceId;
    }

    @Override
    public String getPreferenceTitle() {
        return this.preferenceTitle;
    }

    @Override
    public void setPreferenceTitle(String preferenceTitle) {
        this.preferenceTitle = preferenceTitle;
    }

    @Override
    public String getPreferenceIcon() {
        return this.preferenceIcon;
    }

    @Override
    public void setPreferenceIcon(String preferenceIcon) {
        this.preferenceIcon = preferenceIcon;
    }

    @Override
    public int getPreferenceHeight() {
        return this.preferenceHeight;
    }

    @Override
    public void setPreferenceHeight(int preferenceHeight) {
        this.preferenceHeight = preferenceHeight;
    }

    /**
     * Arguments are positional and match the fields in declaration order, 45 in all. Many
     * neighbours share a type (startDate, endDate, startDateFormat and endDateFormat are all
     * String), so swapping two still compiles and silently stores the values in the wrong fields.
     */
    public MyCollect(Long id, String title, String newsUrl, String url, String videoUrl,
            String infoSource, String abstracts, String time, int newsType, int styleType,
            String duration, int videoSize, int videoType, List<String> tags, int state,
            String startDate, String endDate, String startDateFormat, String endDateFormat,
            String liveStartTime, String liveEndTime, int liveStatus, String poster,
            boolean isOuterUrl, int version, int surePraise, int showcomment, String shareTitle,
            String shareSubTitle, String shareurl, String shareImg, String backGroundImg,
            String backGroundColor, String fontColor, boolean isRecommandTop, int position,
            List<String> imgUrl, String publishTime, String videoDuration, String blockChain,
            String headTag, String preferenceId, String preferenceTitle, String preferenceIcon,
            int preferenceHeight) {
        // With no explicit super call, BaseListBean's no-argument constructor runs first, and
        // nothing of BaseListBean is set here.
        this.id = id;
        this.title = title;
        this.newsUrl = newsUrl;
        this.url = url;
        this.videoUrl = videoUrl;
        this.infoSource = infoSource;
        this.abstracts = abstracts;
        this.time = time;
        this.newsType = newsType;
        this.styleType = styleType;
        this.duration = duration;
        this.videoSize = videoSize;
        this.videoType = videoType;
        this.tags = tags;
        this.state = state;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startDateFormat = startDateFormat;
        this.endDateFormat = endDateFormat;
        this.liveStartTime = liveStartTime;
        this.liveEndTime = liveEndTime;
        this.liveStatus = liveStatus;
        this.poster = poster;
        this.isOuterUrl = isOuterUrl;
        this.version = version;
        this.surePraise = surePraise;
        this.showcomment = showcomment;
        this.shareTitle = shareTitle;
        this.shareSubTitle = shareSubTitle;
        this.shareurl = shareurl;
        this.shareImg = shareImg;
        this.backGroundImg = backGroundImg;
        this.backGroundColor = backGroundColor;
        this.fontColor = fontColor;
        this.isRecommandTop = isRecommandTop;
        this.position = position;
        this.imgUrl = imgUrl;
        this.publishTime = publishTime;
        this.videoDuration = videoDuration;
        this.blockChain = blockChain;
        this.headTag = headTag;
        this.preferenceId = preferenceId;
        this.preferenceTitle = preferenceTitle;
        this.preferenceIcon = preferenceIcon;
        this.preferenceHeight = preferenceHeight;
    }

    /**
     * Leaves every field at its Java default: id and the other object fields null, int fields 0,
     * booleans false, for callers to fill through the setters.
     */
    public MyCollect() {
    }
}
