/*
 * Wraps the LoginMyLike DAO, reached through App.getDaoInstant(), in static insert, delete, update
 * and query helpers. saveLike turns a LikeBean.ListBean into a LoginMyLike and drops rows with the
 * same preferenceId. It places the new item at the index given by the count of top items and
 * rewrites the whole table so that row order matches list order. Then it sets a SpUtils flag,
 * saves the item to TopListUtils and posts a RefreshLike event. saveLike2 does the same
 * replacement but simply appends the new row and posts no event.
 */
package com.talvotia.android.db;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.LikeBean;
import com.talvotia.android.event.RefreshLike;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TopListUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginMyLikeUtil {


    /**
     * 添加资讯
     *
     * @param myLike
     */
    public static void insertLike(LoginMyLike myLike) {
        // insertOrReplace overwrites the row whose id matches the entity's id; with a null id it
        // adds a new row.
        App.getDaoInstant().getLoginMyLikeDao().insertOrReplace(myLike);
    }

    /**
     * 删除资讯
     *
     * @param myLikeId
     */
    public static void deleteLike(Long myLikeId) {
        // Deletes by row id (_id), not by preferenceId; deleteLikeObject handles preferenceId.
        App.getDaoInstant().getLoginMyLikeDao().deleteByKey(myLikeId);
    }

    public static void deleteLikeObject(Long preferenceId) {
        // Deletes every row with this preferenceId. Nothing happens when no row matches.
        List<LoginMyLike> myLike = App.getDaoInstant().getLoginMyLikeDao().queryBuilder()
                .where(LoginMyLikeDao.Properties.PreferenceId.eq(preferenceId)).list();
        App.getDaoInstant().getLoginMyLikeDao().deleteInTx(myLike);
    }

    /**
     * 删除所有资讯
     */
    public static void deleteMulLike() {
        // Same as deleteAllLike: both empty the table through deleteAll.
        App.getDaoInstant().getLoginMyLikeDao().deleteAll();
    }

    /**
     * 删除所有资讯
     */
    public static void deleteAllLike() {
        App.getDaoInstant().getLoginMyLikeDao().deleteAll();
    }

    /**
     * 修改资讯
     *
     * @param myLike
     */
    public static void updateLike(LoginMyLike myLike) {
        // update finds the row by the entity's id, so the entity must carry one from a load or an
        // insert.
        App.getDaoInstant().getLoginMyLikeDao().update(myLike);
    }

    /**
     * 查询所有资讯
     */
    public static List<LoginMyLike> queryAll() {
        // Returns the rows in the reverse of loadAll's order.
        List<LoginMyLike> list = App.getDaoInstant().getLoginMyLikeDao().loadAll();
        Collections.reverse(list);
        return list;
    }

    /**
     * 查询所有资讯
     */
    public static List<LoginMyLike> queryAll2() {
        return App.getDaoInstant().getLoginMyLikeDao().loadAll();
    }

    /**
     * 查询前3条资讯
     */
    public static List<LoginMyLike> queryTenItem() {
        // limit(3) returns at most three rows, and fewer when the table holds fewer; no ordering
        // is set, so which rows come back is up to the database.
        return App.getDaoInstant().getLoginMyLikeDao().queryBuilder().limit(3).list();
    }

    /**
     * 资讯列表保存到数据库
     *
     * @param mData
     */
    public static void saveLike(LikeBean.ListBean mData) {

        // Long.parseLong on the string form of the preference id throws NumberFormatException when
        // that form is not a plain integer; a null id, for instance, becomes "null".
        LoginMyLike myLike = new LoginMyLike(Long.parseLong(mData.getPreferenceId() + ""), mData.getIcon(),
                mData.getTitle(), mData.getAbstracts(), mData.getNewsCount(), true, mData.isTop(),
                mData.isHasMsg(), mData.getLastNewsDate(), mData.getLastNewsDate(), mData.getNewsCountRecently());
        // Uses the unreversed list, so list positions follow loadAll's order.
        List<LoginMyLike> listLoginMyLike = queryAll2();
        // Walking backwards means remove(i) only shifts items that have already been checked.
        for (int i = listLoginMyLike.size() - 1; i >= 0; i--) {
            // An existing row with the same preferenceId is deleted and replaced by the new item.
            if (mData.getPreferenceId() == listLoginMyLike.get(i).getPreferenceId()) {
                deleteLike(listLoginMyLike.get(i).getId());
                listLoginMyLike.remove(i);
            }
        }
        // The flag key is the preference id followed by "dl", so id 42 gives "42dl".
        SpUtils.putBoolean(App.appContext, mData.getPreferenceId() + "dl", true);

        // Counts every top item in the list, wherever it sits.
        int count = 0;
        for (int i = 0; i < listLoginMyLike.size(); i++) {
            if (listLoginMyLike.get(i).getIsTop()) {
                count++;
            }
        }
        // Example: with [A top, B top, C] count is 2, giving [A, B, new, C]; with no top items the
        // new item goes first.
        listLoginMyLike.add(count, myLike);


        // The whole table is rewritten in list order, in one transaction. Ids are cleared so each
        // row gets a fresh increasing id, and the stored order follows the list.
        App.getDaoInstant().runInTx(() -> {
            deleteAllLike();
            for (int i = 0; i < listLoginMyLike.size(); i++) {
                listLoginMyLike.get(i).setId(null);
                // Each insert writes the fresh row id back through the DAO's updateKeyAfterInsert,
                // so myLike carries its new id when it is passed on below.
                insertLike(listLoginMyLike.get(i));
            }
        });


        //添加资讯到Top表
        TopListUtils.saveLike(App.appContext, myLike);
        // Posted only after the table rewrite and the top-list save, so subscribers see both
        // changes.
        EventBus.getDefault().post(new RefreshLike(myLike, 1));
    }

    public static void saveLike2(LikeBean.ListBean mData) {

        LoginMyLike myLike = new LoginMyLike(Long.parseLong(mData.getPreferenceId() + ""), mData.getIcon(),
                mData.getTitle(), mData.getAbstracts(), mData.getNewsCount(), true, mData.isTop(),
                mData.isHasMsg(), mData.getLastNewsDate(), mData.getLastNewsDate(), mData.getNewsCountRecently());
        // Logs the new entity as JSON before anything is changed.
        LogUtils.error("delete0000====" + GsonUtils.getJson(myLike));
        // Uses the reversed list; its order does not change which rows end up deleted.
        List<LoginMyLike> listLoginMyLike = queryAll();
        for (int i = 0; i < listLoginMyLike.size(); i++) {
            if (mData.getPreferenceId() == listLoginMyLike.get(i).getPreferenceId()) {
                LogUtils.error("delete0001====");
                // deleteLikeObject removes every row with this preferenceId at once, so later
                // matches in the same loop have nothing left to delete.
                deleteLikeObject(mData.getPreferenceId());
            }
        }
        // The new entity has no id, so it is added as a new row rather than placed after the top
        // items as in saveLike.
        insertLike(myLike);
        SpUtils.putBoolean(App.appContext, mData.getPreferenceId() + "dl", true);
        // Unlike saveLike, no RefreshLike event is posted.
        TopListUtils.saveLike(App.appContext, myLike);
    }
}
