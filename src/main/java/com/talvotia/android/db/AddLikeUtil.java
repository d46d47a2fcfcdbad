/*
 * Routes lookup, adding and removal of a liked item to one of two local stores, chosen on each
 * call by whether the "token" preference string is empty: MyLike rows through MyLikeUtil when it
 * is empty, LoginMyLike rows otherwise. The token is read again on every call, so a change of
 * login state takes effect at once. Removal also clears a per-item boolean preference, has
 * TopListUtils drop the item and posts a RefreshLike event on EventBus.
 */
package com.talvotia.android.db;

import android.text.TextUtils;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.LikeBean;
import com.talvotia.android.event.RefreshLike;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TopListUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddLikeUtil {

	/**
	 * 查询喜好是否存在数据库中
     */
	public static boolean queryLike(long likeId){
		// Without a token this scans every MyLike row in a linear search, and an empty table gives
		// false.
		if (TextUtils.isEmpty(SpUtils.getString(App.appContext, "token", ""))) {
			List<MyLike> localList = MyLikeUtil.queryAll();
			for (int i = 0; i < localList.size(); i++) {
				if (likeId == localList.get(i).getPreferenceId()) {
					return true;
				}
			}
			return false;
		}
		// With a token the lookup is a query on PreferenceId; greenDAO's unique() returns null
		// when no row matches and throws when more than one does.
		LoginMyLike myLike = App.getDaoInstant().getLoginMyLikeDao().queryBuilder().where(LoginMyLikeDao.Properties.PreferenceId.eq(likeId)).unique();
		return myLike != null;
	}

	/**
	 * 添加
     */
	public static void addLike(LikeBean.ListBean bean) {
		// The bean goes to whichever store matches the current token state.
		if (TextUtils.isEmpty(SpUtils.getString(App.appContext, "token", ""))) {
			MyLikeUtil.saveLike(bean);
		} else {
			LoginMyLikeUtil.saveLike(bean);
		}
	}
	/**
	 * 删除
     */
	public static void removeLike(LikeBean.ListBean bean) {
		// Only the first row whose preferenceId matches is deleted; the "before" log line runs
		// only for rows ahead of that match.
		if (!TextUtils.isEmpty(SpUtils.getString(App.appContext, "token", ""))) {
			LogUtils.info("登录状态", "已登录");
			List<LoginMyLike> myLikeList = LoginMyLikeUtil.queryAll();
			for (int i = 0; i < myLikeList.size(); i++) {
				if (bean.getPreferenceId() == myLikeList.get(i).getPreferenceId()) {
					LoginMyLikeUtil.deleteLike(myLikeList.get(i).getId());
					break;
				}
				LogUtils.info("删除前库里id=" + myLikeList.get(i).getId() + ";title=" + myLikeList.get(i).getTitle());
			}
			// The key is the preference id followed by "dl", e.g. 42 gives "42dl"; the tokenless
			// branch uses "weidl" instead.
			SpUtils.putBoolean(App.appContext, bean.getPreferenceId() + "dl", false);
			// This entity is built from the bean only to hand to TopListUtils and the event; it is
			// never saved. Long.parseLong(x + "") converts the preference id through its string
			// form.
			LoginMyLike myLike = new LoginMyLike(bean.getId(), Long.parseLong(bean.getPreferenceId() + ""), bean.getIcon(), bean.getTitle(), bean.getAbstracts(), bean.getNewsCount(), bean.isSubscribe(), bean.isTop(), bean.isHasMsg(), bean.getLastNewsDate(), bean.getCreateTime(), bean.getNewsCountRecently());
			TopListUtils.deleteLike(App.appContext, myLike);
			EventBus.getDefault().post(new RefreshLike(myLike, 0));
		}
		else {
			// Only this branch catches exceptions, so a failure at any step skips all the steps
			// after it and is only logged.
			try {
				List<MyLike> myLikeList = MyLikeUtil.queryAll();
				for (int i = 0; i < myLikeList.size(); i++) {
					if (bean.getPreferenceId() == myLikeList.get(i).getPreferenceId()) {
						MyLikeUtil.deleteLike(myLikeList.get(i).getId());
						break;
					}
					LogUtils.info("删除前库里id=" + myLikeList.get(i).getId() + ";title=" + myLikeList.get(i).getTitle());
				}
				SpUtils.putBoolean(App.appContext, bean.getPreferenceId() + "weidl", false);
				MyLike myLike = new MyLike(bean.getId(), Long.parseLong(bean.getPreferenceId() + ""), bean.getIcon(), bean.getTitle(), bean.getAbstracts(), bean.getNewsCount(), bean.isSubscribe(), bean.isTop(), bean.isHasMsg(), bean.getLastNewsDate(), bean.getCreateTime(), bean.getNewsCountRecently());
				TopListUtils.deleteLike(App.appContext, myLike);
				EventBus.getDefault().post(new RefreshLike(myLike, 0));
				// The table is read again here only to log the rows that remain after the delete.
				List<MyLike> myLike1 = MyLikeUtil.queryAll();
				for (int i = 0; i < myLike1.size(); i++) {
					LogUtils.info("删除后库里id=" + myLike1.get(i).getId() + ";title=" + myLike1.get(i).getTitle());
				}
			} catch (Exception e) {
				LogUtils.info("删除失败" + e.getMessage());
			}
		}
	}

}
