/*
 * Static helpers for ZanComment rows, which in practice are looked up by newsUrl through the DAO
 * session from App.getDaoInstant(). saveZanComment is the write path that keeps one row per URL:
 * it loads every row, deletes each one whose URL matches, then inserts a new row. queryZanComment
 * and deleteZanCommentByNewsUrl depend on that, because unique() throws when two rows share a URL.
 */
package com.talvotia.android.db;

import com.talvotia.android.app.App;
import com.talvotia.android.utils.LogUtils;

import java.util.List;

public class ZanCommentDaoUtil {

	public static void insertZanComment(ZanComment comment) {
		App.getDaoInstant().getZanCommentDao().insertOrReplace(comment);
	}

	/**
	 * 更新
	 * 
	 * @param data
	 */
	public static void updateShop(ZanComment data) {
		App.getDaoInstant().getZanCommentDao().update(data);
	}

	/**
	 * 删除相同newsUrl的旧记录后插入新记录
	 */
	public static void saveZanComment(String newsUrl, boolean isZan, int zanNum) {
		// The null id makes the insert create a new row with a key assigned by SQLite.
		ZanComment item = new ZanComment(null, newsUrl, isZan, zanNum);

		List<ZanComment> all_comment = queryAllZanComment();
		try {
			int size = all_comment.size();
			for (int i = 0; i < size; i++) {
				// String.valueOf turns a stored null URL into the text "null", so the comparison
				// never fails on null, and a null newsUrl argument matches no row.
				if (String.valueOf(all_comment.get(i).getNewsUrl()).equals(newsUrl)) {
					// Each matching row is deleted by itself, so several rows sharing this URL
					// are all removed before the new record is inserted.
					App.getDaoInstant().getZanCommentDao().delete(all_comment.get(i));
				}
			}
			// The insert happens only after all matching rows have been deleted.
			insertZanComment(item);
		} catch (Exception e) {
			// A failure is logged and not passed on, so the caller never learns the save failed,
			// and any deletes done before the failure stay done.
			LogUtils.info("收藏保存出错===" + e.getMessage().toString());
		}

	}
	
	/**
	 * 根据newsUrl查询
	 * 
	 * @param newsUrl
	 */
	public static ZanComment queryZanComment(String newsUrl) {
		// This returns null when no row has this URL.
		ZanComment option = App.getDaoInstant().getZanCommentDao().queryBuilder()
				.where(ZanCommentDao.Properties.NewsUrl.eq(newsUrl)).unique();
		return option;
	}
	    
	/**
	 * 根据NewsUrl删除
	 * 
	 * @param newsUrl
	 */
	public static void deleteZanCommentByNewsUrl(String newsUrl) {
		ZanComment item = queryZanComment(newsUrl);
		App.getDaoInstant().getZanCommentDao().deleteInTx(item);
	}

	/**
	 * 查找全部记录
	 */
	public static List<ZanComment> queryAllZanComment() {
		return App.getDaoInstant().getZanCommentDao().loadAll();
	}

	public static void deleteAllZanComment() {
		App.getDaoInstant().getZanCommentDao().deleteAll();
	}

	/**
	 * 查找前3条
	 */
	public static List<ZanComment> queryTenItem() {
		// Returns at most 3 rows, in whatever order the database gives, with no sorting.
		return App.getDaoInstant().getZanCommentDao().queryBuilder().limit(3).list();
	}

}
