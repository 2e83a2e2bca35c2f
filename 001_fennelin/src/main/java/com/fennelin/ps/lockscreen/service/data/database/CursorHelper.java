package com.fennelin.ps.lockscreen.service.data.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fennelin.AppConfig;
import com.fennelin.ps.lockscreen.service.data.theme.ThemeDbHelper;
import com.fennelin.util.b.IoUtils;

/**
 * Opens theme.db, closes what a query leaves open, and reads a cursor's columns by name.
 */
public final class CursorHelper {
	public static SQLiteDatabase openDatabase() {
		return new ThemeDbHelper(AppConfig.getContext()).getWritableDatabase();
	}

	/**
	 * Either may be null; errors on close are ignored.
	 */
	public static void closeResources(SQLiteDatabase db, Cursor cursor) {
		IoUtils.closeQuietly(cursor);
		IoUtils.closeQuietly(db);
	}

	public static int getInt(Cursor cursor, String column) {
		return cursor.getInt(cursor.getColumnIndex(column));
	}

	public static String getString(Cursor cursor, String column) {
		return cursor.getString(cursor.getColumnIndex(column));
	}

	public static float getFloat(Cursor cursor, String column) {
		return cursor.getFloat(cursor.getColumnIndex(column));
	}

	public static long getLong(Cursor cursor, String column) {
		return cursor.getLong(cursor.getColumnIndex(column));
	}
}
