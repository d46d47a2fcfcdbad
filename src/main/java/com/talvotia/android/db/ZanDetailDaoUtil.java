/*
 * Static helpers for ZanDetail rows keyed in practice by newsUrl, all working through
 * App.getDaoInstant(). saveZanDetail replaces the record for a URL by scanning every row, deleting
 * matches through deleteZanDetailByNewsUrl and then inserting a new row. Because that delete looks
 * the row up again with unique(), having two rows with one URL makes the lookup throw.
 */
package com.talvotia.android.db;

import com.talvotia.android.app.App;
import com.talvotia.android.utils.LogUtils;

import java.util.List;

public class ZanDetailDaoUtil {

	public static void insertZanDetail(ZanDetail detail) {
		App.getDaoInstant().getZanDetailDao().insertOrReplace(detail);
	}

	/**
	 * 更新
	 * 
	 * @param data
	 */
	public static void updateShop(ZanDetail data) {
		App.getDaoInstant().getZanDetailDao().update(data);
	}

	/**
	 * 删除相同newsUrl的旧记录后插入新记录
	 */
	public static void saveZanDetail(String newsUrl, boolean isZan) {
		// The null id makes the insert add a new row with a key chosen by SQLite.
		ZanDetail item = new ZanDetail(null, newsUrl, isZan);

		List<ZanDetail> all_detail = queryAllDetail();
		try {
			int size = all_detail.size();
			for (int i = 0; i < size; i++) {
				if (String.valueOf(all_detail.get(i).getNewsUrl()).equals(newsUrl)) {
					// This deletes by URL rather than by the row in hand, so each delete runs a
					// new unique() query; if two rows share the URL, that query throws and nothing
					// is deleted or inserted.
					deleteZanDetailByNewsUrl(all_detail.get(i).getNewsUrl());
				}
			}
			insertZanDetail(item);
		} catch (Exception e) {
			// The error is only logged, so the caller cannot tell whether the save happened.
			LogUtils.info("收藏保存出错===" + e.getMessage().toString());
		}

	}
	
	/**
	 * 根据newsUrl查询
	 * 
	 * @param newsUrl
	 */
	public static ZanDetail queryZanDetail(String newsUrl) {
		// This returns null when no row has this URL.
		ZanDetail option = App.getDaoInstant().getZanDetailDao().queryBuilder()
				.where(ZanDetailDao.Properties.NewsUrl.eq(newsUrl)).unique();
		return option;
	}
		    
	/**
	 * 根据NewsUrl删除
	 * 
	 * @param newsUrl
	 */
	public static void deleteZanDetailByNewsUrl(String newsUrl) {
		ZanDetail item = queryZanDetail(newsUrl);
		App.getDaoInstant().getZanDetailDao().deleteInTx(item);
	}

	/**
	 * 查找全部记录
	 */
	public static List<ZanDetail> queryAllDetail() {
		return App.getDaoInstant().getZanDetailDao().loadAll();
	}

	public static void deleteAllZanDetail() {
		App.getDaoInstant().getZanDetailDao().deleteAll();
	}

	/**
	 * 查找前3条
	 */
	public static List<ZanDetail> queryTenItem() {
		// Returns at most 3 rows, in the order the database gives, with no sorting.
		return App.getDaoInstant().getZanDetailDao().queryBuilder().limit(3).list();
	}

}
