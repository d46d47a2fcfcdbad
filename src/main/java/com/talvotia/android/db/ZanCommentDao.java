/*
 * Maps ZanComment objects to and from the ZAN_COMMENT SQLite table for greenDAO. Four positions
 * must stay in step: the index in each Property, the column order in CREATE TABLE, the 1-based
 * bind slots (1 to 4) and the cursor offsets (offset+0 to offset+3). Adding or moving a column
 * means changing all four together. greenDAO calls the bind, read and key methods itself during
 * insert, load, update and delete.
 */
package com.talvotia.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ZanCommentDao extends AbstractDao<ZanComment, Long> {

	public static final String TABLENAME = "ZAN_COMMENT";

	/**
	 * Properties of entity ZanComment.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * The id is a Long so that null can mean the entity has not been stored yet.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property NewsUrl = new Property(1, String.class, "newsUrl", false, "NEWSURL");
		/**
		 * The boolean is kept in an INTEGER column as 1 or 0.
		 */
		public final static Property IsZan = new Property(2, boolean.class, "isZan", false, "ISZAN");
		public final static Property ZanNum = new Property(3, int.class, "zanNum", false, "ZANNUM");
	}

	public ZanCommentDao(DaoConfig config) {
		super(config);
	}

	public ZanCommentDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists set, an existing table is left alone instead of causing an SQL error.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// The _id column is an INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite picks the key when
		// none is bound.
		db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" + //
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"\"NEWSURL\" TEXT," + // 1: newsUrl
				"\"ISZAN\" INTEGER NOT NULL ," + // 2: isZan
				"\"ZANNUM\" INTEGER NOT NULL );"); // 3: zanNum
	}

	/**
	 * Drops the underlying database table.
	 */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
		db.execSQL(sql);
	}

	/**
	 * @inheritdoc
	 */
	@Override
	protected final void bindValues(DatabaseStatement stmt, ZanComment entity) {
		// Clearing first stops a reused statement from keeping the previous entity's values in
		// slots that are skipped below.
		stmt.clearBindings();
 
		Long id = entity.getId();
		// A null id leaves slot 1 unbound, so the NULL lets SQLite assign a new key on insert.
		if (id != null) {
			stmt.bindLong(1, id);
		}
 
		String newsUrl = entity.getNewsUrl();
		if (newsUrl != null) {
			stmt.bindString(2, newsUrl);
		}
		// For example, true is written as 1 and false as 0.
		stmt.bindLong(3, entity.getIsZan() ? 1L : 0L);
		stmt.bindLong(4, entity.getZanNum());
	}

	/**
	 * @inheritdoc
	 */
	@Override
	protected final void bindValues(SQLiteStatement stmt, ZanComment entity) {
		stmt.clearBindings();
 
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
 
		String newsUrl = entity.getNewsUrl();
		if (newsUrl != null) {
			stmt.bindString(2, newsUrl);
		}
		stmt.bindLong(3, entity.getIsZan() ? 1L : 0L);
		stmt.bindLong(4, entity.getZanNum());
	}

	/**
	 * @inheritdoc
	 */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The offset is where this entity's columns start in the cursor row, so the key sits at
		// offset+0.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset
				+ 0);
	}

	/** @inheritdoc */
	@Override
	public ZanComment readEntity(Cursor cursor, int offset) {
		// A NULL _id or NEWSURL column becomes null, while the NOT NULL columns are read directly.
		ZanComment entity = new ZanComment( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset
						+ 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset
						+ 1), // newsUrl
				cursor.getShort(offset + 2) != 0, // isZan
				cursor.getInt(offset + 3) // zanNum
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, ZanComment entity, int offset) {
		// This fills an existing instance in place, for example when an entity is refreshed,
		// instead of making a new one.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset
				+ 0));
		entity.setNewsUrl(cursor.isNull(offset + 1) ? null : cursor
				.getString(offset + 1));
		// Any non-zero stored value reads back as true.
		entity.setIsZan(cursor.getShort(offset + 2) != 0);
		entity.setZanNum(cursor.getInt(offset + 3));
	}

	/**
	 * @inheritdoc
	 */
	@Override
	protected final Long updateKeyAfterInsert(ZanComment entity, long rowId) {
		// After an insert, the new rowid is copied into the entity; because _id is an INTEGER
		// PRIMARY KEY, it is the same value as the rowid.
		entity.setId(rowId);
		return rowId;
	}

	/**
	 * @inheritdoc
	 */
	@Override
	public Long getKey(ZanComment entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/**
	 * @inheritdoc
	 */
	@Override
	public boolean hasKey(ZanComment entity) {
		// A null id tells greenDAO the entity has no row to update or delete by key.
		return entity.getId() != null;
	}

	/**
	 * @inheritdoc
	 */
	@Override
	protected final boolean isEntityUpdateable() {
		// Returning true lets update() and refresh work on these entities.
		return true;
	}

}
