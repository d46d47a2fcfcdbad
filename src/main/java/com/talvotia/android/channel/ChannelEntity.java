package com.talvotia.android.channel;

/**
 * One channel as the channel editor shows it: name, id, url, whether it can be moved (fixed), its
 * subscribe flag (isShow of the server list) and its type (8 = district channel).
 */
public class ChannelEntity extends AbsChannel {
    private int channelId;
    private String name;
    private String url;
    private boolean fixed;
    private int isSubscible;
    private int channelType;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getTitle() {
        return name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setIsSubscible(int isSubscible) {
        this.isSubscible = isSubscible;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    /**
     * Implemented by the data classes that can turn themselves into a ChannelEntity.
     */
    public interface ChannelEntityCreater {
        ChannelEntity createChannelEntity();
    }
}
