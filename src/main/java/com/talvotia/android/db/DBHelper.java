/*
 * Opens the "dongfangnews.db" file at DaoMaster's schema version and, unlike
 * DaoMaster.DevOpenHelper, hands version upgrades to MigrationHelper rather than dropping all
 * tables outright.
 */
package com.talvotia.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级
 * */
public class DBHelper extends DaoMaster.OpenHelper {
	public static final String DBNAME = "dongfangnews.db";

	public DBHelper(Context context) {
		super(context, DBNAME,null);
	}

	/**
	 * The listener lets the migration drop and recreate every table through DaoMaster. The DAO
	 * classes passed at the end are the ones handed to the migration for their data.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
			@Override
			public void onCreateAllTables(Database db, boolean ifNotExists) {
				DaoMaster.createAllTables(db, ifNotExists);
			}
			@Override
			public void onDropAllTables(Database db, boolean ifExists) {
				DaoMaster.dropAllTables(db, ifExists);
			}
		}, MyCollectDao.class,  MyHistoryDao.class, ZanDetailDao.class,  ZanCommentDao.class, MyLikeDao.class,LoginMyLikeDao.class);
	}
}
