/*
 * Opens pass.db, a version-1 SQLite database with one table, pass, that holds type/value text
 * pairs. getDatabase builds a new helper from the application context on every call and returns
 * its writable database, so each caller owns the database it gets and passes it, with any cursor,
 * to close.
 */
package com.fennelin.ps.lockscreen.ui.setting.password.screen;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennelin.AppConfig;
import com.fennelin.ps.lockscreen.service.data.database.CursorHelper;

/**
 * pass.db with the table pass(type, value); each call opens a new database.
 */
public final class PassDbHelper extends SQLiteOpenHelper {
    private PassDbHelper(Context context) {
        super(context, "pass.db", null, 1);
    }

    public static SQLiteDatabase getDatabase() {
        return new PassDbHelper(AppConfig.getContext()).getWritableDatabase();
    }

    public static void close(SQLiteDatabase db, Cursor cursor) {
        CursorHelper.closeResources(db, cursor);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; the table has no key or constraints,
        // so nothing stops duplicate rows.
        db.execSQL("CREATE TABLE [pass] ( [type] VARCHAR, [value] VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
