/*
 * Maps ZanDetail objects to and from the ZAN_DETAIL SQLite table for greenDAO. The table has the
 * same layout as ZAN_COMMENT, minus the count column. The Property indices, the CREATE TABLE
 * column order, the bind slots 1 to 3 and the cursor offsets offset+0 to offset+2 must all agree,
 * so a schema change touches each of them. greenDAO calls the bind, read and key methods during
 * its own insert, load and delete work.
 */
package com.talvotia.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ZanDetailDao extends AbstractDao<ZanDetail, Long> {

	public static final String TABLENAME = "ZAN_DETAIL";

	/**
	 * Properties of entity ZanDetail.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * The id is nullable; null marks an entity that has not been inserted yet.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property NewsUrl = new Property(1, String.class, "newsUrl", false, "NEWSURL");
		/**
		 * isZan is kept in a NOT NULL INTEGER column as 1 or 0.
		 */
		public final static Property IsZan = new Property(2, boolean.class, "isZan", false, "ISZAN");
	}

	public ZanDetailDao(DaoConfig config) {
		super(config);
	}

	public ZanDetailDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists set, creating a table that already exists does nothing instead of
		// failing.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// AUTOINCREMENT on _id lets SQLite pick a new key whenever slot 1 is left NULL.
		db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" + //
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"\"NEWSURL\" TEXT," + // 1: newsUrl
				"\"ISZAN\" INTEGER NOT NULL );"); // 2: isZan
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
	protected final void bindValues(DatabaseStatement stmt, ZanDetail entity) {
		// Clearing first stops values from an earlier entity staying in the slots that are skipped
		// for null fields.
		stmt.clearBindings();
 
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
 
		String newsUrl = entity.getNewsUrl();
		// A null URL is left unbound and stored as NULL.
		if (newsUrl != null) {
			stmt.bindString(2, newsUrl);
		}
		stmt.bindLong(3, entity.getIsZan() ? 1L : 0L);
	}

	/**
	 * @inheritdoc
	 */
	@Override
	protected final void bindValues(SQLiteStatement stmt, ZanDetail entity) {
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
	}

	/**
	 * @inheritdoc
	 */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// Reads the key at the start of this entity's columns, which begin at offset in the cursor
		// row.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset
				+ 0);
	}

	/** @inheritdoc */
	@Override
	public ZanDetail readEntity(Cursor cursor, int offset) {
		ZanDetail entity = new ZanDetail( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset
						+ 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset
						+ 1), // newsUrl
				cursor.getShort(offset + 2) != 0 // isZan
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, ZanDetail entity, int offset) {
		// Overwrites the fields of an existing instance from the cursor, used when refreshing an
		// entity already in memory.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset
				+ 0));
		entity.setNewsUrl(cursor.isNull(offset + 1) ? null : cursor
				.getString(offset + 1));
		entity.setIsZan(cursor.getShort(offset + 2) != 0);
	}

	/**
	 * @inheritdoc
	 */
	@Override
	protected final Long updateKeyAfterInsert(ZanDetail entity, long rowId) {
		// The generated rowid is written back as the id, so the caller's object can be updated or
		// deleted afterwards.
		entity.setId(rowId);
		return rowId;
	}

	/**
	 * @inheritdoc
	 */
	@Override
	public Long getKey(ZanDetail entity) {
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
	public boolean hasKey(ZanDetail entity) {
		// Only entities with a non-null id count as having a database row.
		return entity.getId() != null;
	}

	/**
	 * @inheritdoc
	 */
	@Override
	protected final boolean isEntityUpdateable() {
		// Returning true allows update() on stored ZanDetail rows.
		return true;
	}

}
