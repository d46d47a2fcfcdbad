package com.talvotia.android.db;

import com.talvotia.android.bean.BaseListBean;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

import java.util.List;

/**
 * 浏览历史实体类
 */

@Entity()
public class MyHistory extends BaseListBean {

    @Id(autoincrement = true)
    private Long id;

    @Property(nameInDb = "Title")
    private String title;

    @Property(nameInDb = "newsUrl")
    private String newsUrl;

    @Property(nameInDb = "url")
    private String url;

    @Property(nameInDb = "videoUrl")
    private String videoUrl;

    @Property(nameInDb = "infoSource")
    private String infoSource;

    @Property(nameInDb = "abstracts")
    private String abstracts;

    @Property(nameInDb = "time")
    private String time;


    @Property(nameInDb = "newsType")
    private int newsType;

    @Property(nameInDb = "styletType")
    private int styleType;

    @Property(nameInDb = "duration")
    private String duration;

    @Property(nameInDb = "videoSize")
    private int videoSize;

    @Property(nameInDb = "videoType")
    private int videoType;


    @Property(nameInDb = "tagItem")
    @Convert(converter = MyObjectConverent.class, columnType = String.class)
    private List<String> tags;

    @Property(nameInDb = "state")
    private int state;

    @Property(nameInDb = "startDate")
    private String startDate;

    @Property(nameInDb = "endDate")
    private String endDate;

    @Property(nameInDb = "startDateFormat")
    private String startDateFormat;

    @Property(nameInDb = "endDateFormat")
    private String endDateFormat;

    @Property(nameInDb = "liveStartTime")
    private String liveStartTime; // 直播开始时间
    @Property(nameInDb = "liveEndTime")
    private String liveEndTime; // 直播结束时间
    @Property(nameInDb = "liveStatus")
    private int liveStatus; // 直播状态

    @Property(nameInDb = "poster")
    private String poster;  // 封面

    /** 跳址网址 */
    @Property(nameInDb = "isOuterUrl")
    private boolean isOuterUrl;

    @Property(nameInDb = "version")
    private int version;

    @Property(nameInDb = "surePraise")
    private int surePraise;

    @Property(nameInDb = "showcomment")
    private int showcomment;

    /** share相关 */
    @Property(nameInDb = "shareTitle")
    private String shareTitle;

    @Property(nameInDb = "shareSubTitle")
    private String shareSubTitle;

    @Property(nameInDb = "shareurl")
    private String shareurl;

    @Property(nameInDb = "shareImg")
    private String shareImg;

    /** 背景图片 */
    @Property(nameInDb = "backGroundImg")
    private String backGroundImg;

    @Property(nameInDb = "backGroundColor")
    private String backGroundColor;

    @Property(nameInDb = "fontColor")
    private String fontColor;

    @Property(nameInDb = "isRecommandTop")
    private boolean isRecommandTop;

    @Property(nameInDb = "position")
    private int position;



    @Property(nameInDb = "imgUrl")
    @Convert(converter = MyObjectConverent.class, columnType = String.class)
    private List<String> imgUrl;


    /** 发布时间 **/
    @Property(nameInDb = "publishTime")
    private String publishTime;

    /** 视频时长 **/
    @Property(nameInDb = "videoDuration")
    private String videoDuration;

    /**
     * 是否区块链
     */
    @Property(nameInDb = "blockChain")
    private String blockChain;

    /** 头部标签 */
    @Property(nameInDb = "headTag")
    private String headTag;

    @Property(nameInDb = "preferenceId")
    private String preferenceId;

    @Property(nameInDb = "preferenceTitle")
    private String preferenceTitle;

    @Property(nameInDb = "preferenceIcon")
    private String preferenceIcon;

    @Property(nameInDb = "preferenceHeight")
    private int preferenceHeight;

    @Generated(hash = 1684470651)
    public MyHistory(Long id, String title, String newsUrl, String url,
            String videoUrl, String infoSource, String abstracts, String time,
            int newsType, int styleType, String duration, int videoSize,
            int videoType, List<String> tags, int state, String startDate,
            String endDate, String startDateFormat, String endDateFormat,
            String liveStartTime, String liveEndTime, int liveStatus,
            String poster, boolean isOuterUrl, int version, int surePraise,
            int showcomment, String shareTitle, String shareSubTitle,
            String shareurl, String shareImg, String backGroundImg,
            String backGroundColor, String fontColor, boolean isRecommandTop,
            int position, List<String> imgUrl, String publishTime,
            String videoDuration, String blockChain, String headTag,
            String preferenceId, String preferenceTitle, String preferenceIcon,
            int preferenceHeight) {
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

    @Generated(hash = 1951497035)
    public MyHistory() {
    }

    public Long getId() {
        return id;
    }



    public void setId(Long id) {
        this.id = id;
    }



    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getNewsUrl() {
        return newsUrl;
    }

    @Override
    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String getInfoSource() {
        return infoSource;
    }

    @Override
    public void setInfoSource(String infoSource) {
        this.infoSource = infoSource;
    }

    @Override
    public String getAbstracts() {
        return abstracts;
    }

    @Override
    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int getNewsType() {
        return newsType;
    }

    @Override
    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    @Override
    public int getStyleType() {
        return styleType;
    }

    @Override
    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    @Override
    public String getDuration() {
        return duration;
    }

    @Override
    public void setDuration(String duration) {
        this.duration = duration;
    }

    @Override
    public int getVideoSize() {
        return videoSize;
    }

    @Override
    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public int getVideoType() {
        return videoType;
    }

    @Override
    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    @Override
    public List<String> getTags() {
        return tags;
    }

    @Override
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String getStartDate() {
        return startDate;
    }

    @Override
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String getEndDate() {
        return endDate;
    }

    @Override
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public String getStartDateFormat() {
        return startDateFormat;
    }

    @Override
    public void setStartDateFormat(String startDateFormat) {
        this.startDateFormat = startDateFormat;
    }

    @Override
    public String getEndDateFormat() {
        return endDateFormat;
    }

    @Override
    public void setEndDateFormat(String endDateFormat) {
        this.endDateFormat = endDateFormat;
    }

    @Override
    public String getLiveStartTime() {
        return liveStartTime;
    }

    @Override
    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    @Override
    public String getLiveEndTime() {
        return liveEndTime;
    }

    @Override
    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    @Override
    public int getLiveStatus() {
        return liveStatus;
    }

    @Override
    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    @Override
    public String getPoster() {
        return poster;
    }

    @Override
    public void setPoster(String poster) {
        this.poster = poster;
    }

    public boolean getIsOuterUrl() {
        return isOuterUrl;
    }

    public void setIsOuterUrl(boolean outerUrl) {
        isOuterUrl = outerUrl;
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public int getSurePraise() {
        return surePraise;
    }

    @Override
    public void setSurePraise(int surePraise) {
        this.surePraise = surePraise;
    }

    @Override
    public int getShowcomment() {
        return showcomment;
    }

    @Override
    public void setShowcomment(int showcomment) {
        this.showcomment = showcomment;
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    @Override
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public String getShareSubTitle() {
        return shareSubTitle;
    }

    @Override
    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    @Override
    public String getShareurl() {
        return shareurl;
    }

    @Override
    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    @Override
    public String getShareImg() {
        return shareImg;
    }

    @Override
    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    @Override
    public String getBackGroundImg() {
        return backGroundImg;
    }

    @Override
    public void setBackGroundImg(String backGroundImg) {
        this.backGroundImg = backGroundImg;
    }

    @Override
    public String getBackGroundColor() {
        return backGroundColor;
    }

    @Override
    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    @Override
    public String getFontColor() {
        return fontColor;
    }

    @Override
    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public boolean getIsRecommandTop() {
        return isRecommandTop;
    }

    public void setIsRecommandTop(boolean recommandTop) {
        isRecommandTop = recommandTop;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public List<String> getImgUrl() {
        return imgUrl;
    }

    @Override
    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public String getPublishTime() {
        return publishTime;
    }

    @Override
    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    @Override
    public String getVideoDuration() {
        return videoDuration;
    }

    @Override
    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    @Override
    public String getBlockChain() {
        return blockChain;
    }

    @Override
    public void setBlockChain(String blockChain) {
        this.blockChain = blockChain;
    }

    @Override
    public String getHeadTag() {
        return headTag;
    }

    @Override
    public void setHeadTag(String headTag) {
        this.headTag = headTag;
    }

    @Override
    public String getPreferenceId() {
        return preferenceId;
    }

    @Override
    public void setPreferenceId(String preferenceId) {
        this.preferenceId = preferenceId;
    }

    @Override
    public String getPreferenceTitle() {
        return preferenceTitle;
    }

    @Override
    public void setPreferenceTitle(String preferenceTitle) {
        this.preferenceTitle = preferenceTitle;
    }

    @Override
    public String getPreferenceIcon() {
        return preferenceIcon;
    }

    @Override
    public void setPreferenceIcon(String preferenceIcon) {
        this.preferenceIcon = preferenceIcon;
    }

    @Override
    public int getPreferenceHeight() {
        return preferenceHeight;
    }

    @Override
    public void setPreferenceHeight(int preferenceHeight) {
        this.preferenceHeight = preferenceHeight;
    }
}
