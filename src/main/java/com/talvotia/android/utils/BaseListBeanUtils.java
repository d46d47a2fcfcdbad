/*
 * Builds BaseListBean objects for service entries and news entries from separate values, setting
 * only the fields each kind needs.
 */
package com.talvotia.android.utils;

import com.talvotia.android.bean.BaseListBean;

/**
 * @Description: BaseListBean组合工具类
 */
public class BaseListBeanUtils {
    public static BaseListBean combineService(String url, String name,int type) {
        BaseListBean baseListBean = new BaseListBean();
        baseListBean.setUrl(url);
        baseListBean.setTitle(name);
        baseListBean.setNewsType(type);
        return baseListBean;
    }

    /**
     * The image address goes into the same url field that combineService fills with the service
     * url, and isOuterLink is stored through setOuterUrl.
     */
    public static BaseListBean combineNews(String img, String title, String videoUrl, String newsUrl, int newsType, boolean isOuterLink) {
        BaseListBean baseListBean = new BaseListBean();
        baseListBean.setUrl(img);
        baseListBean.setTitle(title);
        baseListBean.setNewsUrl(newsUrl);
        baseListBean.setNewsType(newsType);
        baseListBean.setVideoUrl(videoUrl);
        baseListBean.setOuterUrl(isOuterLink);

        return baseListBean;
    }
}
