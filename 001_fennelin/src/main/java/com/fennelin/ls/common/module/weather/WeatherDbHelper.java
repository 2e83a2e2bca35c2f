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
		// Schema version 1; onUpgrade does nothing, so raising this number keeps the old table as
		// it is.
		super(context, "weather.db", null, 1);
		this.cache = cache;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		final StringBuffer _sb = new StringBuffer();
		// No key or unique constraint on city; one row per city is kept only by saveContent
		// deleting before it inserts.
		_sb.append("CREATE TABLE [weather] ( \n");
		_sb.append("[city] VARCHAR,\n");
		_sb.append("[content] VARCHAR,\n");
		_sb.append("[updatetime] VARCHAR\n");
		_sb.append(") \n");
		db.execSQL(_sb.toString());

	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
