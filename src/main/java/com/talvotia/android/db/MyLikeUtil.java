package com.talvotia.android.db;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.LikeBean;
import com.talvotia.android.event.RefreshLike;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TopListUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Static helpers over the MY_LIKE table: the likes kept while the user is not signed in
 * (LoginMyLikeUtil keeps the signed-in ones).
 */
public class MyLikeUtil {

    private static MyLikeDao dao() {
        return App.getDaoInstant().getMyLikeDao();
    }

    /**
     * 删除资讯
     */
    public static void deleteLike(Long myLikeId) {
        dao().deleteByKey(myLikeId);
    }

    /**
     * 查询所有资讯（最新的在前）
     */
    public static List<MyLike> queryAll() {
        return dao().queryBuilder().orderDesc(MyLikeDao.Properties.Id).list();
    }

    /**
     * 查询所有资讯（按保存顺序）
     */
    public static List<MyLike> queryAll2() {
        return dao().queryBuilder().orderAsc(MyLikeDao.Properties.Id).list();
    }

    /**
     * 资讯保存到数据库：an earlier row of the same preference is replaced, and the new like goes
     * right after the pinned (top) ones.
     */
    public static void saveLike(LikeBean.ListBean mData) {
        MyLike myLike = new MyLike(Long.parseLong(mData.getPreferenceId() + ""), mData.getIcon(),
                mData.getTitle(), mData.getAbstracts(), mData.getNewsCount(), true, mData.isTop(),
                mData.isHasMsg(), mData.getLastNewsDate(), mData.getLastNewsDate(), mData.getNewsCountRecently());
        // One transaction, so a failed insert leaves the stored likes as they were.
        App.getDaoInstant().runInTx(() -> {
            List<MyLike> same = dao().queryBuilder()
                    .where(MyLikeDao.Properties.PreferenceId.eq(myLike.getPreferenceId())).list();
            dao().deleteInTx(same);

            List<MyLike> list = queryAll2();
            int count = 0;
            for (MyLike like : list) {
                if (like.getIsTop()) {
                    count++;
                }
            }
            list.add(count, myLike);
            // Rows are read back in id order, so the table is rewritten with fresh ids in list
            // order.
            dao().deleteAll();
            for (MyLike like : list) {
                like.setId(null);
            }
            dao().insertInTx(list);
        });

        SpUtils.putBoolean(App.appContext, mData.getPreferenceId() + "weidl", true);
        TopListUtils.saveLike(App.appContext, myLike);
        EventBus.getDefault().post(new RefreshLike(myLike, 1));
    }
}
