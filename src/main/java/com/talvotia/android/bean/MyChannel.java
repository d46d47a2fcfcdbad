/*
 * Describes one channel and turns it into a ChannelEntity through the
 * ChannelEntity.ChannelEntityCreater interface. Setters fill the fields first; createChannelEntity
 * then copies the title, id, url, show flag and movability into a new entity. channelType,
 * remarkId and specialUrl are not carried over.
 */
package com.talvotia.android.bean;

import com.talvotia.android.channel.ChannelEntity;
import com.talvotia.android.utils.LogUtils;

public class MyChannel implements ChannelEntity.ChannelEntityCreater {


    /**
     * id : 123456
     * title : 精选
     * url : http://时间戳
     * isShow : 1   // 0:不显示  1:显示
     * isDeletable：isCanDrag  0:不能移动  1:能移动
     * remarkId   2:图片  3:视频  4：抢鲜评论页
     * specialUrl://前端直接点进去的url
     */

    private String title;

    private int id;

    private String url;

    private int isShow;

    /**
     * Only the value 0 counts as fixed when createChannelEntity maps it.
     */
    private int isDeletable;
    //频道类型
    private int channelType;
    //2:图片  3:视屏  4：抢鲜
    private int remarkId;
    private String specialUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIsDeletable() {
        return isDeletable;
    }

    public void setIsDeletable(int isDeletable) {
        this.isDeletable = isDeletable;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(int remarkId) {
        this.remarkId = remarkId;
    }

    public String getSpecialUrl() {
        return specialUrl;
    }

    public void setSpecialUrl(String specialUrl) {
        this.specialUrl = specialUrl;
    }

    /**
     * Builds a new ChannelEntity on each call and logs its channel id; it reads only the current
     * field values, so anything set afterwards does not reach an entity already returned.
     */
    @Override
    public ChannelEntity createChannelEntity() {

        ChannelEntity channelEntity = new ChannelEntity();
        // An isDeletable of 0 makes the entity fixed; any other value, e.g. 1 or 2, leaves it
        // movable.
        channelEntity.setFixed(isDeletable == 0 ? true : false);
        channelEntity.setName(title);
        // isShow is passed through unchanged as the subscribe flag, with no conversion to a
        // boolean.
        channelEntity.setIsSubscible(isShow);
        channelEntity.setChannelId(id);
        channelEntity.setUrl(url);
        LogUtils.info("频B", "MyChannel+channelId-->" + channelEntity.getChannelId());
        return channelEntity;
    }
}
