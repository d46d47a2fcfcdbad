// Stand-in for GreenDaoUpgradeHelper (com.github.yuweiguocn:GreenDaoUpgradeHelper), which no
// registry serves: migrates greenDAO tables across a schema change while keeping their rows.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper {
    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    private MigrationHelper() {
    }

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    /**
     * Copies each listed DAO's table to a temporary table, lets the listener drop and recreate all
     * tables, then copies back the columns the new table still has (new NOT NULL columns of
     * primitive type get 0) and drops the temporary tables. Tables of DAOs not listed come back
     * empty.
     */
    @SafeVarargs
    public static void migrate(SQLiteDatabase db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database database = new StandardDatabase(db);
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(database, daoClass));
        }
        List<DaoConfig> saved = new ArrayList<>();
        for (DaoConfig config : configs) {
            if (tableExists(database, config.tablename)) {
                String temp = quote(config.tablename + TEMP_SUFFIX);
                database.execSQL("DROP TABLE IF EXISTS " + temp);
                database.execSQL("CREATE TEMPORARY TABLE " + temp + " AS SELECT * FROM " + quote(config.tablename));
                saved.add(config);
            }
        }
        listener.onDropAllTables(database, true);
        listener.onCreateAllTables(database, false);
        for (DaoConfig config : saved) {
            String temp = config.tablename + TEMP_SUFFIX;
            List<String> oldColumns = columns(database, temp);
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            for (Property property : config.properties) {
                String value;
                if (oldColumns.contains(property.columnName)) {
                    value = quote(property.columnName);
                } else if (property.type.isPrimitive()) {
                    value = "0";
                } else {
                    continue;
                }
                if (into.length() > 0) {
                    into.append(',');
                    select.append(',');
                }
                into.append(quote(property.columnName));
                select.append(value);
            }
            if (into.length() > 0) {
                database.execSQL("INSERT INTO " + quote(config.tablename) + " (" + into + ") SELECT "
                        + select + " FROM " + quote(temp));
            }
            database.execSQL("DROP TABLE " + quote(temp));
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                names.add(cursor.getString(nameIndex));
            }
        }
        return names;
    }

    /** Table and column names come from the DAO classes; they are quoted, never user input. */
    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
