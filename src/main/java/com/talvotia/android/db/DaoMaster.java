/*
 * Entry point of the greenDAO schema: it fixes the schema version, registers the eight DAO classes
 * and creates or drops all their tables. It also opens DaoSessions that share its per-DAO config
 * map. OpenHelper creates the tables the first time a database file is opened. DevOpenHelper
 * answers any upgrade by dropping and recreating every table, which loses all rows; DBHelper
 * extends OpenHelper to migrate instead.
 */
package com.talvotia.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * When this differs from the version stored in an existing database file, SQLiteOpenHelper
     * calls onUpgrade (if higher) or onDowngrade (if lower) on open.
     */
    public static final int SCHEMA_VERSION = 419;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        LoginMyLikeDao.createTable(db, ifNotExists);
        MyCollectDao.createTable(db, ifNotExists);
        MyHistoryDao.createTable(db, ifNotExists);
        MyLikeDao.createTable(db, ifNotExists);
        OperateTimeDataDao.createTable(db, ifNotExists);
        TopLikeDataDao.createTable(db, ifNotExists);
        ZanCommentDao.createTable(db, ifNotExists);
        ZanDetailDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        LoginMyLikeDao.dropTable(db, ifExists);
        MyCollectDao.dropTable(db, ifExists);
        MyHistoryDao.dropTable(db, ifExists);
        MyLikeDao.dropTable(db, ifExists);
        OperateTimeDataDao.dropTable(db, ifExists);
        TopLikeDataDao.dropTable(db, ifExists);
        ZanCommentDao.dropTable(db, ifExists);
        ZanDetailDao.dropTable(db, ifExists);
    }
    
    /**
     * Uses DevOpenHelper, so opening a file with an older schema version wipes every table.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass adds one DaoConfig to daoConfigMap; every session later clones its
     * configs from this map.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LoginMyLikeDao.class);
        registerDaoClass(MyCollectDao.class);
        registerDaoClass(MyHistoryDao.class);
        registerDaoClass(MyLikeDao.class);
        registerDaoClass(OperateTimeDataDao.class);
        registerDaoClass(TopLikeDataDao.class);
        registerDaoClass(ZanCommentDao.class);
        registerDaoClass(ZanDetailDao.class);
    }

    /**
     * Session scope caches loaded entities, so two loads of the same key in one session return the
     * same object.
     */
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Runs only when the file has no schema yet, so tables are created without IF NOT EXISTS.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * The versions are only logged: every upgrade drops all tables and recreates them empty.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
