/*
 * Converts MyLike objects to and from rows of the MY_LIKE table for the database library's
 * AbstractDao. createTable and dropTable issue the schema statements. bindValues fills insert and
 * update statements by column position, readEntity and readKey read rows back from a cursor, and
 * updateKeyAfterInsert writes the new row id into the entity. The Properties ordinals, the CREATE
 * TABLE column order, the binding indexes (ordinal plus one) and the cursor offsets all follow the
 * same twelve-column order, so a new column must be added in each place.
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
 * DAO that maps MyLike (likes kept while signed out) to the MY_LIKE table, keyed by the Long id
 * stored in column "_id".
 */
public class MyLikeDao extends AbstractDao<MyLike, Long> {

    /**
     * Matches the table name written literally in createTable and dropTable, which do not read
     * this constant.
     */
    public static final String TABLENAME = "MY_LIKE";

    /**
     * Properties of entity MyLike.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. Id is the only key and maps to the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PreferenceId = new Property(1, Long.class, "preferenceId", false, "preferenceId");
        public final static Property Icon = new Property(2, String.class, "icon", false, "icon");
        public final static Property Title = new Property(3, String.class, "title", false, "title");
        public final static Property Abstracts = new Property(4, String.class, "abstracts", false, "abstracts");
        /**
         * Primitive int and boolean properties map to NOT NULL columns, while the boxed and String
         * ones allow NULL.
         */
        public final static Property NewsCount = new Property(5, int.class, "newsCount", false, "newsCount");
        /**
         * Booleans have no SQLite type of their own and are kept as INTEGER 0 or 1.
         */
        public final static Property IsSubscribe = new Property(6, boolean.class, "isSubscribe", false, "isSubscribe");
        public final static Property IsTop = new Property(7, boolean.class, "isTop", false, "isTop");
        public final static Property HasMsg = new Property(8, boolean.class, "hasMsg", false, "hasMsg");
        public final static Property LastNewsDate = new Property(9, String.class, "lastNewsDate", false, "lastNewsDate");
        public final static Property CreateTime = new Property(10, String.class, "createTime", false, "createTime");
        public final static Property NewsCountRecently = new Property(11, String.class, "newsCountRecently", false, "newsCountRecently");
    }


    public MyLikeDao(DaoConfig config) {
        super(config);
    }
    
    public MyLikeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so a second call on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means a row inserted without an id gets one larger than any id the
        // table has held, so ordering by id follows insertion order.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_LIKE\" (" + //
"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
"\"preferenceId\" INTEGER," + // 1: preferenceId
"\"icon\" TEXT," + // 2: icon
"\"title\" TEXT," + // 3: title
"\"abstracts\" TEXT," + // 4: abstracts
"\"newsCount\" INTEGER NOT NULL ," + // 5: newsCount
"\"isSubscribe\" INTEGER NOT NULL ," + // 6: isSubscribe
"\"isTop\" INTEGER NOT NULL ," + // 7: isTop
"\"hasMsg\" INTEGER NOT NULL ," + // 8: hasMsg
"\"lastNewsDate\" TEXT," + // 9: lastNewsDate
"\"createTime\" TEXT," + // 10: createTime
"\"newsCountRecently\" TEXT);"); // 11: newsCountRecently
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists the drop is skipped quietly when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_LIKE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyLike entity) {
        // The statement is reused between entities. Clearing it first leaves a null field as SQL
        // NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // Parameter indexes are 1-based, one above each property ordinal. A null id stays unbound,
        // so SQLite assigns the next id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long preferenceId = entity.getPreferenceId();
        if (preferenceId != null) {
            stmt.bindLong(2, preferenceId);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String abstracts = entity.getAbstracts();
        if (abstracts != null) {
            stmt.bindString(5, abstracts);
        }
        // Primitive fields are bound unconditionally, which suits their NOT NULL columns.
        stmt.bindLong(6, entity.getNewsCount());
        // true is stored as 1 and false as 0.
        stmt.bindLong(7, entity.getIsSubscribe() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(9, entity.getHasMsg() ? 1L: 0L);
 
        String lastNewsDate = entity.getLastNewsDate();
        if (lastNewsDate != null) {
            stmt.bindString(10, lastNewsDate);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
 
        String newsCountRecently = entity.getNewsCountRecently();
        if (newsCountRecently != null) {
            stmt.bindString(12, newsCountRecently);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyLike entity) {
        // Same binding as the DatabaseStatement version, for the platform statement type; the two
        // must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long preferenceId = entity.getPreferenceId();
        if (preferenceId != null) {
            stmt.bindLong(2, preferenceId);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String abstracts = entity.getAbstracts();
        if (abstracts != null) {
            stmt.bindString(5, abstracts);
        }
        stmt.bindLong(6, entity.getNewsCount());
        stmt.bindLong(7, entity.getIsSubscribe() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(9, entity.getHasMsg() ? 1L: 0L);
 
        String lastNewsDate = entity.getLastNewsDate();
        if (lastNewsDate != null) {
            stmt.bindString(10, lastNewsDate);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
 
        String newsCountRecently = entity.getNewsCountRecently();
        if (newsCountRecently != null) {
            stmt.bindString(12, newsCountRecently);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity within the cursor row, so table column n is
        // read at offset + n.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyLike readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order. The isNull checks turn SQL NULL into
        // Java null for the boxed and String fields.
        MyLike entity = new MyLike( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // preferenceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // abstracts
            cursor.getInt(offset + 5), // newsCount
            cursor.getShort(offset + 6) != 0, // isSubscribe
            cursor.getShort(offset + 7) != 0, // isTop
            cursor.getShort(offset + 8) != 0, // hasMsg
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastNewsDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // newsCountRecently
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyLike entity, int offset) {
        // Refreshes an existing object in place from the same column layout, so callers holding
        // that object see the stored values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPreferenceId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAbstracts(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNewsCount(cursor.getInt(offset + 5));
        // Any non-zero stored value reads back as true.
        entity.setIsSubscribe(cursor.getShort(offset + 6) != 0);
        entity.setIsTop(cursor.getShort(offset + 7) != 0);
        entity.setHasMsg(cursor.getShort(offset + 8) != 0);
        entity.setLastNewsDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNewsCountRecently(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MyLike entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so after insert hasKey is true and
        // later updates or deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyLike entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MyLike entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls write the entity back to its row.
        return true;
    }
    
}
