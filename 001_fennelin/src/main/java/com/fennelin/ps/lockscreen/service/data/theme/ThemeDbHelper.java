/*
 * Creates and migrates the local "theme.db" SQLite database used by the theme code. A new install
 * gets the full schema from onCreate: four theme tables plus a comment table. Existing installs
 * are brought to version 3 in onUpgrade by the same two builder methods. Every CREATE uses IF NOT
 * EXISTS, so running a builder again leaves existing tables untouched.
 */
package com.fennelin.ps.lockscreen.service.data.theme;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennelin.ps.lockscreen.service.data.theme.keys.ThemeKeys;
import com.fennelin.util.log.LogUtil;

public final class ThemeDbHelper extends SQLiteOpenHelper {
	public ThemeDbHelper(Context context) {
		// Schema version 3; raising it makes SQLiteOpenHelper call onUpgrade with the old number.
		super(context, "theme.db", null, 3);
	}

	/**
	 * enName is the primary key of theme, which ThemeDao.saveThemes relies on by deleting by
	 * enName before each insert. The flag columns isUsed and isApked are VARCHAR, which is why
	 * ThemeSql compares them with '1'.
	 */
	private static void createThemeTables(SQLiteDatabase db) {
		db.execSQL(new StringBuffer()
				.append("CREATE TABLE IF NOT EXISTS [theme] ( \n")
				.append("id INTEGER, \n")
				.append("themeId INTEGER,\n")
				.append("name VARCHAR,\n")
				.append("enName VARCHAR PRIMARY KEY,\n")
				.append("version INTEGER,\n")
				.append("appver INTEGER,\n")
				.append("description VARCHAR,\n")
				.append("url VARCHAR,\n")
				.append("coverSmallUrl VARCHAR,\n")
				.append("coverBigUrl VARCHAR,\n")
				.append("theme_orders FLOAT,\n")
				.append("praiseNum NUMBER,\n")
				.append("downloadNum NUMBER,\n")
				.append("time NUMBER,\n")
				.append("downloadedTime NUMBER,\n")
				.append("isUsed VARCHAR,\n")
				.append("isApked VARCHAR,\n")
				.append("packetSize NUMBER,\n")
				.append("totalSize NUMBER,\n")
				.append("downloadedSize NUMBER")
				.append(") \n")
				.toString());

		db.execSQL(new StringBuffer()
				.append("CREATE TABLE IF NOT EXISTS [theme_type] ( \n")
				.append("themeId INTEGER, \n")
				.append("themeParentId INTEGER, \n")
				.append("name VARCHAR, \n")
				.append("enName VARCHAR, \n")
				.append("type INTEGER, \n")
				.append("time NUMBER, \n")
				.append("coverUrl VARCHAR\n")
				.append(") \n")
				.toString());

		db.execSQL(new StringBuffer()
				.append("CREATE TABLE IF NOT EXISTS [theme_mapping] ( \n")
				.append("id INTEGER, \n")
				.append("enName VARCHAR, \n")
				.append("themeId INTEGER, \n")
				.append("type VARCHAR")
				.append(") \n")
				.toString());

		db.execSQL(new StringBuffer()
				.append("CREATE TABLE IF NOT EXISTS [theme_user] ( \n")
				.append("id INTEGER, \n")
				.append("isSupported INTEGER, \n")
				.append("isDownloaded INTEGER")
				.append(") \n")
				.toString());
	}

	/**
	 * Column names come from ThemeKeys, so code reading this table must use the same keys.
	 */
	private static void createCommentTable(SQLiteDatabase db) {
		db.execSQL(new StringBuffer()
				.append("CREATE TABLE IF NOT EXISTS [theme_comment] ( \n")
				.append(ThemeKeys.idKey + " INTEGER, \n")
				.append(ThemeKeys.enNameKey + " VARCHAR, \n")
				.append(ThemeKeys.contentKey + " VARCHAR, \n")
				.append(ThemeKeys.isTopKey + " INTEGER, \n")
				.append(ThemeKeys.dataSourcesKey + " INTEGER, \n")
				.append(ThemeKeys.timeKey + " NUMBER, \n")
				.append(ThemeKeys.isAdministratorKey + " INTEGER, \n")
				.append(ThemeKeys.userNameKey + " VARCHAR, \n")
				.append(ThemeKeys.userIconKey + " VARCHAR")
				.append(") \n")
				.toString());
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		createThemeTables(db);
		createCommentTable(db);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.debugTag("lockTheme", "onUpgrade.......oldVersion=" + oldVersion + ",newVersion=" + newVersion);
		// Step 1->2 rebuilds the theme tables and step 2->3 adds theme_comment; a 1->3 upgrade
		// takes both.
		if (oldVersion == 1 && newVersion >= 2) {
			try {
				// Plain "drop table" throws if the table is missing. The catch lets
				// createThemeTables still run, but a failure on the first drop skips the second
				// one. theme_type and theme_mapping are not dropped, so they survive the rebuild
				// unchanged.
				db.execSQL("drop table " + "theme");
				db.execSQL("drop table theme_user");
			} catch (Exception e) {
				e.printStackTrace();
			}
			createThemeTables(db);
		}
		if (oldVersion <= 2 && newVersion >= 3) {
			createCommentTable(db);
		}
	}
}
