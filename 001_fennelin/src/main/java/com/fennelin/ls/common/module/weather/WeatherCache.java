/*
 * Stores one raw weather string per city in a local SQLite table and reads it back. Both public
 * methods first reduce the city name with extractCity, then open a fresh database through
 * WeatherDbHelper and close it before returning, so no connection is kept between calls. Errors
 * inside the database work are printed and swallowed: reads then return null, and writes leave the
 * table unchanged.
 */
package com.fennelin.ls.common.module.weather;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fennelin.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 天气获取与保存管理类,天气缓存数据库的开关等工作
 * 
 */
public final class WeatherCache {
	/**
	 * Shared by every save on this instance; gives minute-precision local time for the updatetime
	 * column.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

	private SQLiteDatabase openDatabase() {
		return new WeatherDbHelper(this, AppConfig.getContext()).getWritableDatabase();
	}

	/**
	 * 关闭数据库的操作,静默关闭
	 */
	private static void closeQuietly(SQLiteDatabase sqliteDatabase, Cursor cursor) {
		// Each close is tried on its own, so a failure closing the database still lets the cursor
		// close.
		try {
			if (sqliteDatabase != null) {
				sqliteDatabase.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the text after the last 省 and before the first 市, trimmed: 广东省广州市 becomes 广州, and a
	 * name with neither mark is only trimmed.
	 */
	private static String extractCity(String city) {
		String cityLast = null;
		String[] prov = city.split("省");
		city = prov[prov.length - 1];
		String[] ci = city.split("市");
		cityLast = ci[0];
		cityLast = cityLast.trim();
		return cityLast;
	}

	/**
	 * 获取天气内容,首先获取城市名称
	 * 
	 * @param city
	 */
	public final String getContent(String city) {
		String content = null;
		if (!TextUtils.isEmpty(city)) {

			String cityLast = extractCity(city);
			SQLiteDatabase sqliteDatabase = null;
			Cursor cursor = null;
			try {
				sqliteDatabase = openDatabase();

				String sql = "select * from weather where city=?";
				cursor = sqliteDatabase.rawQuery(sql, new String[] {
					cityLast
				});
				// If several rows match, the last one read wins; no match leaves content null.
				while (cursor.moveToNext()) {
					content = cursor.getString(cursor.getColumnIndex("content"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeQuietly(sqliteDatabase, cursor);
			}
		}

		return content;
	}

	public final void saveContent(String city, String content) {
		if (!TextUtils.isEmpty(city)) {
			String cityLast = extractCity(city);
			SQLiteDatabase sqliteDatabase = null;
			try {
				sqliteDatabase = openDatabase();
				sqliteDatabase.beginTransaction();
				// Deleting and then inserting in one transaction leaves exactly one row for the
				// city; if anything fails before setTransactionSuccessful, endTransaction rolls
				// back both steps.
				sqliteDatabase.delete("weather", "city=?", new String[] {
					cityLast
				});
				ContentValues values = new ContentValues();
				values.put("city", cityLast);
				values.put("content", content);
				values.put("updatetime", dateFormat.format(new Date()));
				sqliteDatabase.insert("weather", null, values);

				sqliteDatabase.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// If openDatabase throws, sqliteDatabase is still null: there is no transaction to end.
				if (sqliteDatabase != null) {
					sqliteDatabase.endTransaction();
				}

				closeQuietly(sqliteDatabase, null);
			}
		}

	}

}
