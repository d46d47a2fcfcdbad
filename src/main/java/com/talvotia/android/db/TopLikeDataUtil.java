/*
 * Static helpers over the TopLikeData table, each going through the shared greenDAO session
 * returned by App.getDaoInstant(), so no state is kept here. Lookups and deletes by source id use
 * queryBuilder().unique(), which returns null when nothing matches and throws if more than one row
 * matches. Inserts replace any row with the same primary key.
 */
package com.talvotia.android.db;

import android.text.TextUtils;

import com.talvotia.android.app.App;

import java.util.Collections;
import java.util.List;

public class TopLikeDataUtil {
	/**
	 * 判断TopNews是否已存在
	 * @param sourceId
	 */
	public static boolean queryExist(int sourceId){
		
		TopLikeData data = App.getDaoInstant().getTopLikeDataDao().queryBuilder()
				.where(TopLikeDataDao.Properties.SouceId.eq(sourceId))
				.unique();
		// Adding "" to the id always gives a non-empty string, so the result turns only on whether
		// a row was found.
		if(data != null && !TextUtils.isEmpty(data.getSouceId() + "")){
			return true;
		}
		return false;
	}

	/**
	 * 插入添加
	 * @param topLikeData
	 */
	public static void insertTopLike(TopLikeData topLikeData) {
		App.getDaoInstant().getTopLikeDataDao().insertOrReplace(topLikeData);
	}

	/**
	 * 通过sourceId删除
	 * 
	 * @param SouceId
	 */
	public static void deleteTopBySourceId(String SouceId) {
		// The source id comes in as a String here but as an int in queryExist; both are compared
		// against the same SouceId column.
		TopLikeData topLike = App.getDaoInstant().getTopLikeDataDao().queryBuilder()
				.where(TopLikeDataDao.Properties.SouceId.eq(SouceId)).unique();
		if (topLike != null) {
			App.getDaoInstant().getTopLikeDataDao().deleteInTx(topLike);
		}

	}
	
	/**
	 * 通过id删除
	 * 
	 * @param id
	 */
	public static void deleteTopById(long id) {
		// Deletes by primary key; nothing happens if no row has that key.
		App.getDaoInstant().getTopLikeDataDao().deleteByKey(id);


	}

	/**
	 * 全部删除
	 */
	public static void deleteAllTopLikeData() {
		if (App.getDaoInstant().getTopLikeDataDao() != null) {
			App.getDaoInstant().getTopLikeDataDao().deleteAll();
		}
	}
	
	/**
	 * TOPNEWS长度
	 */
	public static int queryAllSize() {
		// Loads every row into memory just to count them.
		return App.getDaoInstant().getTopLikeDataDao().loadAll().size();
	}
	
	/**
	 * 更新
	 * @param data
	 */
	public static void updateShop(TopLikeData data) {
        App.getDaoInstant().getTopLikeDataDao().update(data);
    }
	/**
	 * 查找全部记录（倒序）
	 */
	public static List<TopLikeData> queryAll() {
		List<TopLikeData> list = App.getDaoInstant().getTopLikeDataDao().loadAll();
		// Reverses, in place, whatever order loadAll returned.
		Collections.reverse(list);
		return list;
	}


	/**
	 * 查找前10条
	 */
	public static List<TopLikeData> queryTenItem() {
		// There is no orderBy, so these are the first 10 rows in whatever order the database
		// returns them.
		return App.getDaoInstant().getTopLikeDataDao().queryBuilder().limit(10).list();
	}

}
