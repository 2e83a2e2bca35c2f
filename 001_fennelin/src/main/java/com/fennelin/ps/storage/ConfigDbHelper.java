/*
 * Stores string settings as UTF-8 bytes in a one-table SQLite database, keyed by a text primary
 * key. Each static call opens a new helper on AppConfig's context, gets a writable database, does
 * one operation and hands the database and cursor to CursorHelper.closeResources. Errors are
 * printed and swallowed, so callers get null from getValue or a silent no-op from the writes.
 */
package com.fennelin.ps.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.fennelin.AppConfig;
import com.fennelin.ps.lockscreen.service.data.database.CursorHelper;

public final class ConfigDbHelper extends SQLiteOpenHelper {
    private final static String dbname = "config.db";
    private final static String tb = "config";

    /**
     * Private: instances are created only by openDatabase, for the file config.db at schema
     * version 1.
     */
    private ConfigDbHelper(Context context) {
        super(context, dbname, null, 1);
    }

    private static SQLiteDatabase openDatabase() {
        return new ConfigDbHelper(AppConfig.getContext()).getWritableDatabase();
    }

    /**
     * Returns the stored bytes decoded as UTF-8, or null for an empty key, a missing row, a null
     * blob or any error; because putValue stores null as "", a key set to null later reads back as
     * "".
     */
    public static String getValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String result = null;
        SQLiteDatabase db = null;
        Cursor cur = null;
        try {
            db = openDatabase();
            cur = db.query(tb, new String[]{"value"}, "key=?", new String[]{key}, null, null, null, null);
            // key is the primary key, so at most one row can match.
            if (cur.moveToNext()) {
                byte[] buffer = cur.getBlob(0);
                if (buffer != null) {
                    result = new String(buffer, "UTF-8");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorHelper.closeResources(db, cur);
        }
        return result;
    }

    /**
     * An empty key is ignored, and a null or empty value is stored as an empty string; the old row
     * is deleted and the new one inserted in one transaction, so a failed insert also rolls back
     * the delete.
     */
    public static void putValue(String key, String value) {
        if (TextUtils.isEmpty(key))
            return;
        if (TextUtils.isEmpty(value))
            value = "";
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            db.beginTransaction();
            db.delete(tb, "key=?", new String[]{key});
            ContentValues cv = new ContentValues();
            cv.put("key", key);
            cv.put("value", value.getBytes("UTF-8"));
            db.insert(tb, null, cv);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // db stays null when opening failed, so endTransaction and the close run only on an
            // opened database.
            if (db != null) {
                db.endTransaction();
                CursorHelper.closeResources(db, null);
            }
        }
    }

    /**
     * Deletes the row for key; a key with no row deletes nothing.
     */
    public static void remove(String key) {
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            db.delete(tb, "key=?", new String[]{key});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorHelper.closeResources(db, null);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // value is a nullable BLOB holding the UTF-8 bytes written by putValue.
        String createtb = "CREATE TABLE [config] ( [key] VARCHAR(512)  NOT NULL PRIMARY KEY, [value] BLOB  NULL)";
        db.execSQL(createtb);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
