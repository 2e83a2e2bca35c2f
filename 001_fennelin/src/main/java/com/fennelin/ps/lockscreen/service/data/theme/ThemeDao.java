/*
 * Stores and reads theme records in the SQLite "theme" table. Each ThemeInfo is flattened to one
 * row by toContentValues and rebuilt by fromCursor, with the list of big cover URLs kept in a
 * single text column joined by "$|$". Every public method opens the database through CursorHelper,
 * does its work and closes it again. All methods are synchronized static, so calls in one process
 * run one at a time. Failures are printed rather than thrown.
 */
package com.fennelin.ps.lockscreen.service.data.theme;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fennelin.ps.lockscreen.service.data.database.CursorHelper;
import com.fennelin.ps.lockscreen.service.data.theme.model.ThemeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class ThemeDao {
	/**
	 * Also used by ThemeSql to build its queries, so renaming the table here changes those
	 * statements too.
	 */
	public static String tableName = "theme";

	/**
	 * Highest theme_orders first; the rows are mapped by queryThemes.
	 */
	public synchronized static List<ThemeInfo> getAllThemes() {
		String sql = ThemeSql.allThemesSql + " order by theme_orders desc";
		return queryThemes(sql);
	}

	/**
	 * The list is created before the database is opened, so a failed open or query returns the
	 * rows read so far, or an empty list, and never null.
	 */
	private synchronized static List<ThemeInfo> queryThemes(String sql) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<ThemeInfo> results = null;
		try {
			results = new ArrayList<ThemeInfo>();
			db = CursorHelper.openDatabase();
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				results.add(fromCursor(cursor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			CursorHelper.closeResources(db, cursor);
		}
		return results;
	}

	/**
	 * Column names must match the schema in ThemeDbHelper and the names read back in fromCursor.
	 */
	private synchronized static ContentValues toContentValues(ThemeInfo theme) {
		ContentValues cv = new ContentValues();
		cv.put("id", theme.id);
		cv.put("themeId", theme.themeId);
		cv.put("name", theme.name);
		cv.put("enName", theme.enName);
		cv.put("version", theme.version);
		cv.put("appver", theme.appVersion);
		cv.put("description", theme.description);
		cv.put("url", theme.url);
		cv.put("coverSmallUrl", theme.coverSmallUrl);
		//coverBigUrl: the urls are joined with "$|$"
		StringBuffer buffer = new StringBuffer();
		int len;
		if (theme.coverBigUrls != null && !theme.coverBigUrls.isEmpty()) {
			for (int i = 0; i < theme.coverBigUrls.size(); i++) {
				buffer.append(theme.coverBigUrls.get(i)).append("$|$");
			}
			len = buffer.length();
			buffer = buffer.delete(len - 3, len);
		}
		cv.put("coverBigUrl", buffer.toString());
		//themeOrders
		cv.put("theme_orders", theme.orders);
		cv.put("praiseNum", theme.praiseNum);
		cv.put("downloadNum", theme.downloadNum);
		cv.put("time", theme.time);
		cv.put("downloadedTime", theme.downloadedTime);
		cv.put("isUsed", theme.isUsed ? 1 : 0);
		cv.put("isApked", theme.isApked ? 1 : 0);
		cv.put("packetSize", theme.packetSize);
		cv.put("totalSize", theme.totalSize);
		cv.put("downloadedSize", theme.downloadedSize);
		return cv;
	}

	private static ThemeInfo fromCursor(Cursor cursor) {
		ThemeInfo theme = new ThemeInfo();
		theme.id = CursorHelper.getInt(cursor, "id");
		theme.themeId = CursorHelper.getInt(cursor, "themeId");
		theme.name = CursorHelper.getString(cursor, "name");
		theme.enName = CursorHelper.getString(cursor, "enName");
		theme.version = CursorHelper.getInt(cursor, "version");
		theme.appVersion = (CursorHelper.getInt(cursor, "appver"));
		theme.description = (CursorHelper.getString(cursor, "description"));
		theme.url = (CursorHelper.getString(cursor, "url"));
		theme.coverSmallUrl = (CursorHelper.getString(cursor, "coverSmallUrl"));
		//coverBigUrl
		String coverBigUrl = CursorHelper.getString(cursor, "coverBigUrl");
		// An empty or null column leaves coverBigUrls as ThemeInfo sets it by default.
		if (!TextUtils.isEmpty(coverBigUrl)) {
			// StringTokenizer treats "$|$" as the character set {'$', '|'}, so any run of those
			// characters splits and empty tokens are dropped; "a$|$b" yields ["a", "b"].
			StringTokenizer tokenizer = new StringTokenizer(coverBigUrl, "$|$");
			List<String> urls = new ArrayList<String>(tokenizer.countTokens());
			while (tokenizer.hasMoreTokens()) {
				urls.add(tokenizer.nextToken());
			}
			theme.coverBigUrls = urls;
		}
		//themeOrders
		theme.orders = (CursorHelper.getFloat(cursor, "theme_orders"));
		theme.praiseNum = (CursorHelper.getInt(cursor, "praiseNum"));
		theme.downloadNum = (CursorHelper.getInt(cursor, "downloadNum"));
		theme.time = (CursorHelper.getLong(cursor, "time"));
		theme.downloadedTime = (CursorHelper.getLong(cursor, "downloadedTime"));
		// Only a stored 1 counts as true, matching the 1/0 written by toContentValues.
		theme.isUsed = (CursorHelper.getInt(cursor, "isUsed") == 1);
		theme.isApked = (CursorHelper.getInt(cursor, "isApked") == 1);
		theme.packetSize = (CursorHelper.getLong(cursor, "packetSize"));
		theme.totalSize = (CursorHelper.getLong(cursor, "totalSize"));
		theme.downloadedSize = (CursorHelper.getLong(cursor, "downloadedSize"));
		return theme;
	}

	/**
	 * Returns false for a null or empty list without opening the database. It returns true only
	 * when the loop finishes and the transaction is marked successful.
	 */
	public synchronized static boolean saveThemes(List<ThemeInfo> themes) {
		boolean success = false;
		if (themes != null && !themes.isEmpty()) {
			SQLiteDatabase db = null;
			try {
				db = CursorHelper.openDatabase();
				db.beginTransaction();
				for (int i = 0; i < themes.size(); i++) {
					ThemeInfo theme = themes.get(i);
					ContentValues cv = toContentValues(theme);
					// enName is the table's primary key, so the old row with that name is deleted
					// before the insert. Without this, inserting a theme already stored would
					// clash with the existing row.
					db.delete(tableName, "enName=?", new String[] {theme.enName});
					db.insert(tableName, null, cv);
				}
				db.setTransactionSuccessful();
				success = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					// Commits if setTransactionSuccessful was reached; otherwise rolls back every
					// delete and insert in the batch.
					db.endTransaction();
				}
				CursorHelper.closeResources(db, null);
			}
		}
		return success;
	}

	/**
	 * Removes every row of the theme table but leaves the table itself; errors are only printed.
	 */
	public synchronized static void clearThemes() {
		SQLiteDatabase db = null;
		try {
			db = CursorHelper.openDatabase();
			db.execSQL("delete from " + tableName);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			CursorHelper.closeResources(db, null);
		}
	}
}
