package com.fennelin.activity.report;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 统计数据库的Helper：activities、reports、share 三张表，列的顺序即 ActivityDatabase 读取的顺序
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(ActivityDatabase activityDatabase, Context context) {
		super(context, "tracking.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE activities (id INTEGER PRIMARY KEY AUTOINCREMENT, time VARCHAR, "
				+ "current_activity VARCHAR, refer_activity VARCHAR, activity_use_time VARCHAR, up VARCHAR, down VARCHAR)");
		db.execSQL("CREATE TABLE reports (id INTEGER PRIMARY KEY AUTOINCREMENT, url VARCHAR, path VARCHAR, type INTEGER)");
		db.execSQL("CREATE TABLE share (id INTEGER PRIMARY KEY AUTOINCREMENT, status VARCHAR, extra VARCHAR, "
				+ "share_content VARCHAR, share_page VARCHAR, share_sns VARCHAR, share_src VARCHAR, "
				+ "share_title VARCHAR, share_type VARCHAR, share_url VARCHAR, time VARCHAR)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
