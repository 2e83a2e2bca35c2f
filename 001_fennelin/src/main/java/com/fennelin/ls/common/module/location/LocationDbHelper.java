/*
 * Opens or creates location.db at schema version 1. On first creation it builds the location table
 * whose columns LocationDao reads and writes by name.
 */
package com.fennelin.ls.common.module.location;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 位置数据库的Helper
 */
public final class LocationDbHelper extends SQLiteOpenHelper {
	final LocationDao dao;

	public LocationDbHelper(LocationDao locationDao, Context context) {
		// 第三个参数为CursorFactory，此处传null
		super(context, "location.db", null, 1);
		dao = locationDao;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		StringBuffer sb = new StringBuffer();
		sb.append("CREATE TABLE [location] ( \n");
		sb.append("[user] VARCHAR,\n");
		sb.append("[city] VARCHAR,\n");
		sb.append("[address] VARCHAR,\n");
		sb.append("[longtitude] VARCHAR,\n");
		sb.append("[latitude] VARCHAR\n");
		sb.append(") \n");

		// Every column is VARCHAR, so coordinates are stored as decimal strings.
		db.execSQL(sb.toString());
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
