/*
 * Opens weather.db at schema version 1 and creates its single weather table the first time the
 * file is made.
 */
package com.fennelin.ls.common.module.weather;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 天气数据库辅助类
 * 
 */
public final class WeatherDbHelper extends SQLiteOpenHelper {
	final WeatherCache cache;

	public WeatherDbHelper(WeatherCache cache, Context context) {
		super(context, "weather.db", null, 1);
		this.cache = cache;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		final StringBuffer sb = new StringBuffer();
		// Three VARCHAR columns and no key; one row per city is kept by WeatherCache.saveContent,
		// not by the schema.
		sb.append("CREATE TABLE [weather] ( \n");
		sb.append("[city] VARCHAR,\n");
		sb.append("[content] VARCHAR,\n");
		sb.append("[updatetime] VARCHAR\n");
		sb.append(") \n");
		db.execSQL(sb.toString());

	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
