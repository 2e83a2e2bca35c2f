/*
 * Stores one cached location per user in the local SQLite table, opening a fresh writable database
 * for each call and closing it, and any cursor, afterwards. Coordinates go in as text via
 * String.valueOf and come back through Double.valueOf, so -1.0 defaults survive the round trip.
 * saveLocation replaces the user's row inside a transaction, and queryLocation reads it back.
 */
package com.fennelin.ls.common.module.location;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fennelin.AppConfig;

public final class LocationDao {

    private SQLiteDatabase openDatabase() {
        LocationDbHelper sqlHelper = new LocationDbHelper(this, AppConfig.getContext());
        return sqlHelper.getWritableDatabase();
    }

    /**
     * Close failures are only printed, so cleanup never throws out of a finally block.
     */
    private static void closeQuietly(SQLiteDatabase db, Cursor cursor) {
        if ( db != null ) {
            try {
                db.close();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
        if ( cursor != null ) {
            try {
                cursor.close();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the user has no row; if several rows exist, the last one read wins. Errors
     * are printed, not thrown.
     */
    public FennelinLocation queryLocation(String user) {
        FennelinLocation location = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openDatabase();
            cursor = db.rawQuery("select * from location where user=?", new String[]{user});
            while ( cursor.moveToNext() ) {
                location = new FennelinLocation();
                location.address = cursor.getString(cursor.getColumnIndex("address"));
                location.city = cursor.getString(cursor.getColumnIndex("city"));
                location.longitude = Double.valueOf(cursor.getString(cursor.getColumnIndex("longtitude")));
                location.latitude = Double.valueOf(cursor.getString(cursor.getColumnIndex("latitude")));
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        } finally {
            closeQuietly(db, cursor);
        }

        return location;
    }

    public void saveLocation(String user, FennelinLocation fennelinLocation) {
        if ( fennelinLocation != null ) {
            SQLiteDatabase db = null;
            try {
                db = openDatabase();

                // Delete and insert commit together: if an exception occurs before
                // setTransactionSuccessful, endTransaction rolls back and the old row is kept.
                db.beginTransaction();

                // 删除旧数据
                db.delete("location", "user=?", new String[]{user});
                // 插入至数据库
                ContentValues values = new ContentValues();
                values.put("user", user);
                values.put("address", fennelinLocation.address);
                values.put("city", fennelinLocation.city);
                values.put("longtitude", String.valueOf(fennelinLocation.longitude));
                values.put("latitude", String.valueOf(fennelinLocation.latitude));
                db.insert("location", null, values);

                db.setTransactionSuccessful();
            } catch ( Exception e ) {
                e.printStackTrace();
            } finally {
                // The transaction must end before closeQuietly closes the database.
                if ( db != null ) db.endTransaction();
                closeQuietly(db, null);
            }
        }
    }
}
