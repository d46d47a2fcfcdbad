/*
 * Turns the several item types parsed from the main news response and the preference response into
 * one BaseListBean, which is the type LaunchPageUtil sends under "DETAIL". Each overload builds a
 * fresh BaseListBean and copies fields one getter to one setter, with no conversion, checks or
 * defaults. The overloads differ only in which fields they copy. Any field a source type does not
 * supply stays at BaseListBean's own initial value. None of them delegates to another, so a field
 * added to the common set must be added to every overload. A null argument fails with a
 * NullPointerException on the first getter.
 */
package com.talvotia.android.utils;

import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.bean.MainPreferenceRsp;

public class ListBeanConverUtil {

    /**
     * Converts a list item. It copies the common fields, reads the outer-url flag through
     * isOuterUrl, and copies hasMore.
     */
    public static BaseListBean GetBaseListBean(MainNewsReq.DataBean.ListBeanX.ListBean beanX) {
        BaseListBean baseListBean=new BaseListBean();
        baseListBean.setTitle(beanX.getTitle());
        baseListBean.setNewsUrl(beanX.getNewsUrl());
        baseListBean.setUrl(beanX.getUrl());
        baseListBean.setVideoUrl(beanX.getVideoUrl());
        baseListBean.setInfoSource(beanX.getInfoSource());
        baseListBean.setAbstracts(beanX.getAbstracts());
        baseListBean.setTime(beanX.getTime());
        baseListBean.setNewsType(beanX.getNewsType());
        baseListBean.setStyleType(beanX.getStyleType());
        baseListBean.setDuration(beanX.getDuration());
        baseListBean.setVideoSize(beanX.getVideoSize());
        baseListBean.setVideoType(beanX.getVideoType());
        baseListBean.setTags(beanX.getTags());
        baseListBean.setState(beanX.getState());
        // The raw start and end dates and their formatted forms are copied separately. Nothing
        // here derives one from the other, so the source must supply both.
        baseListBean.setStartDate(beanX.getStartDate());
        baseListBean.setEndDate(beanX.getEndDate());
        baseListBean.setStartDateFormat(beanX.getStartDateFormat());
        baseListBean.setEndDateFormat(beanX.getEndDateFormat());
        baseListBean.setLiveStartTime(beanX.getLiveStartTime());
        baseListBean.setLiveEndTime(beanX.getLiveEndTime());
        baseListBean.setLiveStatus(beanX.getLiveStatus());
        baseListBean.setPoster(beanX.getPoster());
        // This source exposes the flag as isOuterUrl. OrderListBean, TopNewsListBean,
        // AppointListBean and the preference ListBean expose it as isIsOuterUrl instead, so keep
        // each getter matched to its own source type.
        baseListBean.setOuterUrl(beanX.isOuterUrl());
        baseListBean.setVersion(beanX.getVersion());
        baseListBean.setSurePraise(beanX.getSurePraise());
        baseListBean.setShowcomment(beanX.getShowcomment());
        baseListBean.setHideComment(beanX.getHideComment());
        baseListBean.setImgUrl(beanX.getImgUrl());
        // Only this overload and the ListBeanX overload copy hasMore. Items from every other
        // converter keep BaseListBean's initial value for it.
        baseListBean.setHasMore(beanX.getHasMore());
        return baseListBean;
    }

    /**
     * Converts an ask item. It copies the same fields as the ListBean overload except the
     * outer-url flag and hasMore, and neither setter is called.
     */
    public static BaseListBean GetBaseListBean(MainNewsReq.DataBean.ListBeanX.AskListBean beanX) {
        BaseListBean baseListBean=new BaseListBean();
        baseListBean.setTitle(beanX.getTitle());
        baseListBean.setNewsUrl(beanX.getNewsUrl());
        baseListBean.setUrl(beanX.getUrl());
        baseListBean.setVideoUrl(beanX.getVideoUrl());
        baseListBean.setInfoSource(beanX.getInfoSource());
        baseListBean.setAbstracts(beanX.getAbstracts());
        baseListBean.setTime(beanX.getTime());
        baseListBean.setNewsType(beanX.getNewsType());
        baseListBean.setStyleType(beanX.getStyleType());
        baseListBean.setDuration(beanX.getDuration());
        baseListBean.setVideoSize(beanX.getVideoSize());
        baseListBean.setVideoType(beanX.getVideoType());
        baseListBean.setTags(beanX.getTags());
        baseListBean.setState(beanX.getState());
        baseListBean.setStartDate(beanX.getStartDate());
        baseListBean.setEndDate(beanX.getEndDate());
        baseListBean.setStartDateFormat(beanX.getStartDateFormat());
        baseListBean.setEndDateFormat(beanX.getEndDateFormat());
        baseListBean.setLiveStartTime(beanX.getLiveStartTime());
        baseListBean.setLiveEndTime(beanX.getLiveEndTime());
        baseListBean.setLiveStatus(beanX.getLiveStatus());
        // Unlike every other overload, there is no setOuterUrl call between the poster and the
        // version here. The result's outer-url flag therefore stays at its initial value whatever
        // the source holds.
        baseListBean.setPoster(beanX.getPoster());
        baseListBean.setVersion(beanX.getVersion());
        baseListBean.setSurePraise(beanX.getSurePraise());
        baseListBean.setShowcomment(beanX.getShowcomment());
        baseListBean.setHideComment(beanX.getHideComment());
        baseListBean.setImgUrl(beanX.getImgUrl());
        return baseListBean;
    }

    /**
     * Converts an order item. The field set is the ListBean overload's minus hasMore, and the
     * outer-url flag is read through isIsOuterUrl.
     */
    public static BaseListBean GetBaseListBean(MainNewsReq.DataBean.ListBeanX.OrderListBean beanX) {
        BaseListBean baseListBean=new BaseListBean();
        baseListBean.setTitle(beanX.getTitle());
        baseListBean.setNewsUrl(beanX.getNewsUrl());
        baseListBean.setUrl(beanX.getUrl());
        baseListBean.setVideoUrl(beanX.getVideoUrl());
        baseListBean.setInfoSource(beanX.getInfoSource());
        baseListBean.setAbstracts(beanX.getAbstracts());
        baseListBean.setTime(beanX.getTime());
        baseListBean.setNewsType(beanX.getNewsType());
        baseListBean.setStyleType(beanX.getStyleType());
        baseListBean.setDuration(beanX.getDuration());
        baseListBean.setVideoSize(beanX.getVideoSize());
        baseListBean.setVideoType(beanX.getVideoType());
        baseListBean.setTags(beanX.getTags());
        baseListBean.setState(beanX.getState());
        baseListBean.setStartDate(beanX.getStartDate());
        baseListBean.setEndDate(beanX.getEndDate());
        baseListBean.setStartDateFormat(beanX.getStartDateFormat());
        baseListBean.setEndDateFormat(beanX.getEndDateFormat());
        baseListBean.setLiveStartTime(beanX.getLiveStartTime());
        baseListBean.setLiveEndTime(beanX.getLiveEndTime());
        baseListBean.setLiveStatus(beanX.getLiveStatus());
        baseListBean.setPoster(beanX.getPoster());
        // The getter is named isIsOuterUrl on this source type and is passed to the same
        // setOuterUrl as in the other overloads.
        baseListBean.setOuterUrl(beanX.isIsOuterUrl());
        baseListBean.setVersion(beanX.getVersion());
        baseListBean.setSurePraise(beanX.getSurePraise());
        baseListBean.setShowcomment(beanX.getShowcomment());
        baseListBean.setHideComment(beanX.getHideComment());
        baseListBean.setImgUrl(beanX.getImgUrl());
        return baseListBean;
    }

    /**
     * Converts a top-news item. The copy list is identical to the OrderListBean overload,
     * including the isIsOuterUrl getter and the missing hasMore.
     */
    public static BaseListBean GetBaseListBean(MainNewsReq.DataBean.ListBeanX.TopNewsListBean beanX) {
        BaseListBean baseListBean=new BaseListBean();
        baseListBean.setTitle(beanX.getTitle());
        baseListBean.setNewsUrl(beanX.getNewsUrl());
        baseListBean.setUrl(beanX.getUrl());
        baseListBean.setVideoUrl(beanX.getVideoUrl());
        baseListBean.setInfoSource(beanX.getInfoSource());
        baseListBean.setAbstracts(beanX.getAbstracts());
        baseListBean.setTime(beanX.getTime());
        baseListBean.setNewsType(beanX.getNewsType());
        baseListBean.setStyleType(beanX.getStyleType());
        baseListBean.setDuration(beanX.getDuration());
        baseListBean.setVideoSize(beanX.getVideoSize());
        baseListBean.setVideoType(beanX.getVideoType());
        baseListBean.setTags(beanX.getTags());
        baseListBean.setState(beanX.getState());
        baseListBean.setStartDate(beanX.getStartDate());
        baseListBean.setEndDate(beanX.getEndDate());
        baseListBean.setStartDateFormat(beanX.getStartDateFormat());
        baseListBean.setEndDateFormat(beanX.getEndDateFormat());
        baseListBean.setLiveStartTime(beanX.getLiveStartTime());
        baseListBean.setLiveEndTime(beanX.getLiveEndTime());
        baseListBean.setLiveStatus(beanX.getLiveStatus());
        baseListBean.setPoster(beanX.getPoster());
        // The same isIsOuterUrl form is used here as for order items.
        baseListBean.setOuterUrl(beanX.isIsOuterUrl());
        baseListBean.setVersion(beanX.getVersion());
        baseListBean.setSurePraise(beanX.getSurePraise());
        baseListBean.setShowcomment(beanX.getShowcomment());
        baseListBean.setHideComment(beanX.getHideComment());
        baseListBean.setImgUrl(beanX.getImgUrl());
        return baseListBean;
    }

    /**
     * Converts an appoint item. It copies the same fields as the order and top-news overloads,
     * with the flag read through isIsOuterUrl and no hasMore.
     */
    public static BaseListBean GetBaseListBean(MainNewsReq.DataBean.ListBeanX.AppointListBean beanX) {
        BaseListBean baseListBean=new BaseListBean();
        baseListBean.setTitle(beanX.getTitle());
        baseListBean.setNewsUrl(beanX.getNewsUrl());
        baseListBean.setUrl(beanX.getUrl());
        baseListBean.setVideoUrl(beanX.getVideoUrl());
        baseListBean.setInfoSource(beanX.getInfoSource());
        baseListBean.setAbstracts(beanX.getAbstracts());
        baseListBean.setTime(beanX.getTime());
        baseListBean.setNewsType(beanX.getNewsType());
        baseListBean.setStyleType(beanX.getStyleType());
        baseListBean.setDuration(beanX.getDuration());
        baseListBean.setVideoSize(beanX.getVideoSize());
        baseListBean.setVideoType(beanX.getVideoType());
        baseListBean.setTags(beanX.getTags());
        baseListBean.setState(beanX.getState());
        baseListBean.setStartDate(beanX.getStartDate());
        baseListBean.setEndDate(beanX.getEndDate());
        baseListBean.setStartDateFormat(beanX.getStartDateFormat());
        baseListBean.setEndDateFormat(beanX.getEndDateFormat());
        baseListBean.setLiveStartTime(beanX.getLiveStartTime());
        baseListBean.setLiveEndTime(beanX.getLiveEndTime());
        baseListBean.setLiveStatus(beanX.getLiveStatus());
        baseListBean.setPoster(beanX.getPoster());
        baseListBean.setOuterUrl(beanX.isIsOuterUrl());
        baseListBean.setVersion(beanX.getVersion());
        baseListBean.setSurePraise(beanX.getSurePraise());
        baseListBean.setShowcomment(beanX.getShowcomment());
        baseListBean.setHideComment(beanX.getHideComment());
        baseListBean.setImgUrl(beanX.getImgUrl());
        return baseListBean;
    }

    /**
     * Converts a carousel item. The flag is read through isOuterUrl, as for ListBean, but hasMore
     * is not copied, so carousel items keep its initial value.
     */
    public static BaseListBean GetBaseListBean(MainNewsReq.DataBean.ListBeanX.CarouselListBean beanX) {
        BaseListBean baseListBean=new BaseListBean();
        baseListBean.setTitle(beanX.getTitle());
        baseListBean.setNewsUrl(beanX.getNewsUrl());
        baseListBean.setUrl(beanX.getUrl());
        baseListBean.setVideoUrl(beanX.getVideoUrl());
        baseListBean.setInfoSource(beanX.getInfoSource());
        baseListBean.setAbstracts(beanX.getAbstracts());
        baseListBean.setTime(beanX.getTime());
        baseListBean.setNewsType(beanX.getNewsType());
        baseListBean.setStyleType(beanX.getStyleType());
        baseListBean.setDuration(beanX.getDuration());
        baseListBean.setVideoSize(beanX.getVideoSize());
        baseListBean.setVideoType(beanX.getVideoType());
        baseListBean.setTags(beanX.getTags());
        baseListBean.setState(beanX.getState());
        baseListBean.setStartDate(beanX.getStartDate());
        baseListBean.setEndDate(beanX.getEndDate());
        baseListBean.setStartDateFormat(beanX.getStartDateFormat());
        baseListBean.setEndDateFormat(beanX.getEndDateFormat());
        baseListBean.setLiveStartTime(beanX.getLiveStartTime());
        baseListBean.setLiveEndTime(beanX.getLiveEndTime());
        baseListBean.setLiveStatus(beanX.getLiveStatus());
        baseListBean.setPoster(beanX.getPoster());
        // Carousel items use the isOuterUrl spelling, not isIsOuterUrl.
        baseListBean.setOuterUrl(beanX.isOuterUrl());
        baseListBean.setVersion(beanX.getVersion());
        baseListBean.setSurePraise(beanX.getSurePraise());
        baseListBean.setShowcomment(beanX.getShowcomment());
        baseListBean.setHideComment(beanX.getHideComment());
        baseListBean.setImgUrl(beanX.getImgUrl());
        return baseListBean;
    }

    /**
     * Converts the container-level ListBeanX itself rather than one of its nested item lists. It
     * has the widest copy list: the common fields, the outer-url flag through isOuterUrl, hasMore,
     * and the styling, share and placement fields that only this overload sets.
     */
    public static BaseListBean GetBaseListBean(MainNewsReq.DataBean.ListBeanX beanX) {
        BaseListBean baseListBean=new BaseListBean();
        baseListBean.setTitle(beanX.getTitle());
        baseListBean.setNewsUrl(beanX.getNewsUrl());
        baseListBean.setUrl(beanX.getUrl());
        baseListBean.setVideoUrl(beanX.getVideoUrl());
        baseListBean.setInfoSource(beanX.getInfoSource());
        baseListBean.setAbstracts(beanX.getAbstracts());
        baseListBean.setTime(beanX.getTime());
        baseListBean.setNewsType(beanX.getNewsType());
        baseListBean.setStyleType(beanX.getStyleType());
        baseListBean.setDuration(beanX.getDuration());
        baseListBean.setVideoSize(beanX.getVideoSize());
        baseListBean.setVideoType(beanX.getVideoType());
        baseListBean.setTags(beanX.getTags());
        baseListBean.setState(beanX.getState());
        baseListBean.setStartDate(beanX.getStartDate());
        baseListBean.setEndDate(beanX.getEndDate());
        baseListBean.setStartDateFormat(beanX.getStartDateFormat());
        baseListBean.setEndDateFormat(beanX.getEndDateFormat());
        baseListBean.setLiveStartTime(beanX.getLiveStartTime());
        baseListBean.setLiveEndTime(beanX.getLiveEndTime());
        baseListBean.setLiveStatus(beanX.getLiveStatus());
        baseListBean.setPoster(beanX.getPoster());
        baseListBean.setOuterUrl(beanX.isOuterUrl());
        baseListBean.setVersion(beanX.getVersion());
        baseListBean.setSurePraise(beanX.getSurePraise());
        baseListBean.setShowcomment(beanX.getShowcomment());
        baseListBean.setHideComment(beanX.getHideComment());
        // The background image and colour, font colour, share title, subtitle, url and image,
        // recommandTop and position are set only here. Beans produced by the other overloads carry
        // none of these values.
        baseListBean.setBackGroundImg(beanX.getBackGroundImg());
        baseListBean.setBackGroundColor(beanX.getBackGroundColor());
        baseListBean.setFontColor(beanX.getFontColor());
        baseListBean.setShareTitle(beanX.getShareTitle());
        baseListBean.setShareSubTitle(beanX.getShareSubTitle());
        baseListBean.setShareurl(beanX.getShareurl());
        baseListBean.setShareImg(beanX.getShareImg());
        // recommandTop is a boolean read through isRecommandTop, so it is copied as a flag and not
        // as a string.
        baseListBean.setRecommandTop(beanX.isRecommandTop());
        baseListBean.setPosition(beanX.getPosition());
        baseListBean.setImgUrl(beanX.getImgUrl());
        baseListBean.setHasMore(beanX.getHasMore());
        return baseListBean;
    }

    /**
     * Converts an item from the preference response. The copy list matches the order-item
     * overload: the flag comes through isIsOuterUrl, and hasMore and the ListBeanX-only fields are
     * not set.
     */
    public static BaseListBean GetBaseListBean(MainPreferenceRsp.DataBean.ListBean beanX) {
        BaseListBean baseListBean=new BaseListBean();
        baseListBean.setTitle(beanX.getTitle());
        baseListBean.setNewsUrl(beanX.getNewsUrl());
        baseListBean.setUrl(beanX.getUrl());
        baseListBean.setVideoUrl(beanX.getVideoUrl());
        baseListBean.setInfoSource(beanX.getInfoSource());
        baseListBean.setAbstracts(beanX.getAbstracts());
        baseListBean.setTime(beanX.getTime());
        baseListBean.setNewsType(beanX.getNewsType());
        baseListBean.setStyleType(beanX.getStyleType());
        baseListBean.setDuration(beanX.getDuration());
        baseListBean.setVideoSize(beanX.getVideoSize());
        baseListBean.setVideoType(beanX.getVideoType());
        baseListBean.setTags(beanX.getTags());
        baseListBean.setState(beanX.getState());
        baseListBean.setStartDate(beanX.getStartDate());
        baseListBean.setEndDate(beanX.getEndDate());
        baseListBean.setStartDateFormat(beanX.getStartDateFormat());
        baseListBean.setEndDateFormat(beanX.getEndDateFormat());
        baseListBean.setLiveStartTime(beanX.getLiveStartTime());
        baseListBean.setLiveEndTime(beanX.getLiveEndTime());
        baseListBean.setLiveStatus(beanX.getLiveStatus());
        baseListBean.setPoster(beanX.getPoster());
        // The preference item also uses the isIsOuterUrl spelling.
        baseListBean.setOuterUrl(beanX.isIsOuterUrl());
        baseListBean.setVersion(beanX.getVersion());
        baseListBean.setSurePraise(beanX.getSurePraise());
        baseListBean.setShowcomment(beanX.getShowcomment());
        baseListBean.setHideComment(beanX.getHideComment());
        baseListBean.setImgUrl(beanX.getImgUrl());
        return baseListBean;
    }





}
