/*
 * Records browsing history in a greenDAO table through the DAO session from App.getDaoInstant().
 * saveMyHistory copies a BaseListBean into a new MyHistory row after deleting stored rows with the
 * same newsUrl, so an item opened again gets a fresh row rather than a second one. Lookups and
 * deletes key on newsUrl. deleteMyHistoryByNewsUrl checks for a match first and does nothing when
 * none exists.
 */
package com.talvotia.android.db;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.utils.LogUtils;

import java.util.Collections;
import java.util.List;

/**
 * 浏览历史下操作数据库
 */
public class MyHistoryDaoUtil {
    /*
     * 插入数据
     */
    public static void insertMyHistory(MyHistory shop) {
        App.getDaoInstant().getMyHistoryDao().insertOrReplace(shop);
    }

    public static void saveMyHistory(BaseListBean newsItemBean) {
        // The LogUtils.error markers here and below show which stage a save reached: entry, after
        // duplicate removal, or the catch path.
        LogUtils.error("historySAVE==1111111");

        // The null id lets the table assign a new auto-increment key on insert.
        MyHistory myHistory = new MyHistory(null, newsItemBean.getTitle(), newsItemBean.getNewsUrl(),
                newsItemBean.getUrl(), newsItemBean.getVideoUrl(), newsItemBean.getInfoSource(),
                newsItemBean.getAbstracts(), newsItemBean.getTime(), newsItemBean.getNewsType(),
                newsItemBean.getStyleType(), newsItemBean.getDuration(), newsItemBean.getVideoSize(),
                newsItemBean.getVideoType(), newsItemBean.getTags(), newsItemBean.getState(),
                newsItemBean.getStartDate(), newsItemBean.getEndDate(),
                newsItemBean.getStartDateFormat(), newsItemBean.getEndDateFormat(),
                newsItemBean.getLiveStartTime(), newsItemBean.getLiveEndTime(),
                newsItemBean.getLiveStatus(), newsItemBean.getPoster(), newsItemBean.isOuterUrl(),
                newsItemBean.getVersion(), newsItemBean.getSurePraise(), newsItemBean.getShowcomment(),
                newsItemBean.getShareTitle(), newsItemBean.getShareSubTitle(), newsItemBean.getShareurl(),
                newsItemBean.getShareImg(), newsItemBean.getBackGroundImg(), newsItemBean.getBackGroundColor(),
                newsItemBean.getFontColor(), newsItemBean.isRecommandTop(), newsItemBean.getPosition(),
                newsItemBean.getImgUrl(), newsItemBean.getPublishTime(), newsItemBean.getVideoDuration(),
                newsItemBean.getBlockChain(), newsItemBean.getHeadTag(), newsItemBean.getPreferenceId(),
                newsItemBean.getPreferenceTitle(), newsItemBean.getPreferenceIcon(), newsItemBean.getPreferenceHeight());

        // The list is loaded before the try, so a failing loadAll propagates to the caller rather
        // than being logged.
        List<MyHistory> shopList = queryAllMyHistory();

        try {
            for (int i = 0; i < shopList.size(); i++) {
                // String.valueOf keeps a stored null newsUrl from throwing; it becomes the text
                // "null" for the comparison.
                if (String.valueOf(shopList.get(i).getNewsUrl()).equals(newsItemBean.getNewsUrl())) {
                    // Example: with history [x, y], viewing x again deletes the old x row, and the
                    // insert below then adds x under a new id.
                    deleteMyHistoryByNewsUrl(shopList.get(i).getNewsUrl());
                }
            }
            LogUtils.error("historySAVE==22222");

            insertMyHistory(myHistory);
        } catch (Exception e) {
            LogUtils.error("historySAVE==3333");
            // Any exception from the delete loop or the insert is logged and swallowed, so the
            // caller cannot tell that the save failed.
            LogUtils.info("收藏保存出错===" + e.getMessage());
        }
    }

    /*
     * 根据新闻url获取数据
     */
    public static MyHistory queryMyHistory(String newsUrl) {
        // unique() returns null when nothing matches and throws if more than one row shares the
        // URL.
        return App.getDaoInstant().getMyHistoryDao().queryBuilder().where(MyHistoryDao.Properties.NewsUrl.eq(newsUrl))
                .unique();
    }

    /*
     * 根据新闻url删除数据
     */
    public static void deleteMyHistoryByNewsUrl(String newsUrl) {
        // The lookup runs twice, once for the null test and once for the delete. A URL with no row
        // leaves the table untouched.
        if (queryMyHistory(newsUrl)!=null) {
            App.getDaoInstant().getMyHistoryDao().deleteInTx(queryMyHistory(newsUrl));
        }

    }

    /*
     * 查询所有的数据
     */
    public static List<MyHistory> queryAllMyHistory() {

        final List<MyHistory> myHistoryList = App.getDaoInstant().getMyHistoryDao().loadAll();
        // The list from loadAll is reversed in place before it is returned.
        Collections.reverse(myHistoryList);
        return myHistoryList;
    }

    /*
     * 删除所有的数据
     */
    public static void deleteAllMyHistory() {
        App.getDaoInstant().getMyHistoryDao().deleteAll();
    }

    /*
     * 更新数据
     */
    public static void updateShop(MyHistory shop) {
        // update finds the row by primary key, so pass an entity that already has an id.
        App.getDaoInstant().getMyHistoryDao().update(shop);
    }
    /**
     * 查询前3条数据
     */
    public static List<MyHistory> queryTenItem() {
        // Returns at most three rows, in the query's default order and not reversed.
        return App.getDaoInstant().getMyHistoryDao().queryBuilder().limit(3).list();
    }

}
