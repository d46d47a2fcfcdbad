/*
 * Maps TopLikeData objects to the TOP_LIKE_DATA table for greenDAO. createTable and dropTable
 * manage the schema, bindValues fills statements by position, and readKey and readEntity read a
 * cursor row from a given offset. Column 0 is the id and column 1 the souceId, and the Properties
 * ordinals, the SQL and every bind and read method must keep that order.
 */
package com.talvotia.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO that maps TopLikeData to the TOP_LIKE_DATA table, keyed by the Long id in "_id".
 */
public class TopLikeDataDao extends AbstractDao<TopLikeData, Long> {

    public static final String TABLENAME = "TOP_LIKE_DATA";

    /**
     * Properties of entity TopLikeData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag ties this property to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Query values are bound as text, so SouceId.eq(5) and SouceId.eq("5") match the same row.
         */
        public final static Property SouceId = new Property(1, String.class, "souceId", false, "SOUCE_ID");
    }

    public TopLikeDataDao(DaoConfig config) {
        super(config);
    }

    public TopLikeDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so an existing table is
        // left as it is instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOP_LIKE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SOUCE_ID\" TEXT);"); // 1: souceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOP_LIKE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TopLikeData entity) {
        // Statements are reused, so bindings are cleared first; a null field then binds NULL
        // instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound, NULL _id lets the AUTOINCREMENT column choose the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String souceId = entity.getSouceId();
        if (souceId != null) {
            stmt.bindString(2, souceId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TopLikeData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String souceId = entity.getSouceId();
        if (souceId != null) {
            stmt.bindString(2, souceId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TopLikeData readEntity(Cursor cursor, int offset) {
        TopLikeData entity = new TopLikeData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // souceId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TopLikeData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSouceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(TopLikeData entity, long rowId) {
        // rowId is the id SQLite gave the new row; writing it back gives the caller's object its
        // key, e.g. 1 for the first row of a new table.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TopLikeData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TopLikeData entity) {
        // Unlike getKey, entity must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update write existing rows by their id.
        return true;
    }

}
