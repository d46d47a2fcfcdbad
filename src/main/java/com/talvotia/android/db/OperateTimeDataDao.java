/*
 * Converts OperateTimeData objects to and from rows of a three-column table: _id, DATE and TIME.
 * bindValues fills statements by 1-based position (property ordinal plus one), and readEntity
 * reads from the cursor at offset plus ordinal. updateKeyAfterInsert stores the new row id in the
 * entity. The Properties, the schema, the bindings and the reads must keep the same column order.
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
 * DAO that maps OperateTimeData to the OPERATE_TIME_DATA table, keyed by the Long id in "_id".
 */
public class OperateTimeDataDao extends AbstractDao<OperateTimeData, Long> {

    public static final String TABLENAME = "OPERATE_TIME_DATA";

    /**
     * Properties of entity OperateTimeData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column names are the upper-case DATE and TIME from the entity's nameInDb, not the
         * field names.
         */
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        /**
         * time is a primitive long, so its column is NOT NULL and it is always bound and read
         * directly.
         */
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
    }

    public OperateTimeDataDao(DaoConfig config) {
        super(config);
    }

    public OperateTimeDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without ifNotExists, creating a table that already exists fails; with it, the call does
        // nothing.
        db.execSQL("CREATE TABLE " + constraint + "\"OPERATE_TIME_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" TEXT," + // 1: date
                "\"TIME\" INTEGER NOT NULL );"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPERATE_TIME_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OperateTimeData entity) {
        // Clearing the reused statement first leaves a null id or date as SQL NULL instead of the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id lets SQLite assign one on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OperateTimeData entity) {
        // Same binding for the platform statement type; keep it identical to the version above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OperateTimeData readEntity(Cursor cursor, int offset) {
        OperateTimeData entity = new OperateTimeData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.getLong(offset + 2) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OperateTimeData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(OperateTimeData entity, long rowId) {
        // Stores the assigned row id so the object can be updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OperateTimeData entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OperateTimeData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update calls on this table.
        return true;
    }

}
