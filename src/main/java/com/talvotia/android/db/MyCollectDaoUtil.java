/*
 * Keeps the user's saved news items in a greenDAO table, reached through the DAO session from
 * App.getDaoInstant(). saveMyCollect copies a BaseListBean into a new MyCollect row after removing
 * any stored row with the same newsUrl. The lookup and delete helpers also key on newsUrl, and
 * queryAllMyCollect flips the order loadAll yields before returning it.
 */
package com.talvotia.android.db;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.utils.LogUtils;

import java.util.Collections;
import java.util.List;

/**
 * 我的收藏下操作数据库
 **/
public class MyCollectDaoUtil {
    /*
     * 插入数据
     */
    public static void insertMyCollect(MyCollect shop) {
        App.getDaoInstant().getMyCollectDao().insertOrReplace(shop);
    }

    public static void saveMyCollect(BaseListBean newsItemBean) {

        // The null first argument leaves the id for the table's auto-increment, so a re-saved item
        // gets a fresh id instead of its old one.
        MyCollect myCollect = new MyCollect(null, newsItemBean.getTitle(), newsItemBean.getNewsUrl(),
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

        // Building the entity and loading the list sit outside the try, so failures here reach the
        // caller instead of being logged.
        List<MyCollect> shopList = queryAllMyCollect();
        try {
            for (int i = 0; i < shopList.size(); i++) {
                // String.valueOf turns a stored null newsUrl into the text "null", so rows without
                // a URL are compared without throwing.
                if (String.valueOf(shopList.get(i).getNewsUrl()).equals(newsItemBean.getNewsUrl())) {
                    // Example: with stored URLs [a, b], saving b deletes the old b row, and the
                    // insert below adds the new b. The loop keeps walking the list loaded before
                    // the delete.
                    deleteMyCollectByNewsUrl(shopList.get(i).getNewsUrl());
                }
            }
            insertMyCollect(myCollect);
        } catch (Exception e) {
            LogUtils.info("收藏保存出错===" + e.getMessage());
        }
    }

    /*
     * 根据新闻url获取数据
     */
    public static MyCollect queryMyCollect(String newsurl) {
        // unique() returns null when no row matches and throws when more than one does.
        return App.getDaoInstant().getMyCollectDao().queryBuilder().where(MyCollectDao.Properties.NewsUrl.eq(newsurl))
                .unique();
    }

    /*
     * 根据新闻url删除数据
     */
    public static void deleteMyCollectByNewsUrl(String newsUrl) {
        App.getDaoInstant().getMyCollectDao().deleteInTx(queryMyCollect(newsUrl));
    }

    /*
     * 查询所有的数据
     */
    public static List<MyCollect> queryAllMyCollect() {

        final List<MyCollect> myCollectList = App.getDaoInstant().getMyCollectDao().loadAll();
        // The list from loadAll is reversed in place, so callers get it flipped from the table's
        // read order.
        Collections.reverse(myCollectList);
        return myCollectList;
    }

    /*
     * 删除所有的数据
     */
    public static void deleteAllMyCollect() {
        App.getDaoInstant().getMyCollectDao().deleteAll();
    }

    /*
     * 更新数据
     */
    public static void updateShop(MyCollect shop) {
        // update matches by primary key, so the entity must carry the id of an existing row.
        App.getDaoInstant().getMyCollectDao().update(shop);
    }

    /**
     * 查询前3条数据
     */
    public static List<MyCollect> queryTenItem() {
        // Returns at most three rows in the query's own order, without the reversal
        // queryAllMyCollect applies.
        return App.getDaoInstant().getMyCollectDao().queryBuilder().limit(3).list();
    }

}
