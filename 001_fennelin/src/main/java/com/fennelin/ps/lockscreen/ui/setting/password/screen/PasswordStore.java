/*
 * Persists the lock settings: the password type and the lockout deadline go to preferences, while
 * the password itself is a row in the pass table. loadPassword picks its row by the type held in
 * preferences, so a lookup finds a value only if a row for that type was saved. Database access is
 * opened and closed within each call.
 */
package com.fennelin.ps.lockscreen.ui.setting.password.screen;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fennelin.ps.storage.PrefsFacade;

public final class PasswordStore {

    /**
     * One minute, i.e. 60000 ms.
     */
    public static long lockoutMillis = 1000 * 60;
    public static int maxAttempts = 6;

    public static void savePasswordTime(long time) {
        PrefsFacade.setLong("LOCKSCREEN_PASSWORD_TIME", time);
    }

    public static long loadPasswordTime() {
        // -1 means no deadline was ever stored.
        return PrefsFacade.getLong("LOCKSCREEN_PASSWORD_TIME", -1L);
    }

    public static void savePassword(PasswordType type, String password) {
        // The type is stored even for NONE, and in that case the table is left untouched.
        PrefsFacade.setString("PASS_TYPE", type.name());
        if (type == PasswordType.NONE) {
            return;
        }
        SQLiteDatabase database = null;
        try {
            database = PassDbHelper.getDatabase();
            ContentValues values = new ContentValues();
            values.put("type", type.name());
            values.put("value", password);

            // only one password is kept at a time
            database.execSQL("delete from pass");
            database.insert("pass", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            PassDbHelper.close(database, null);
        }
    }

    public static String loadPassword() {
        String password = null;
        PasswordType type = loadPassType();
        if (type == PasswordType.NONE) {
            return password;
        }

        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = PassDbHelper.getDatabase();
            cursor = database.rawQuery("select * from pass where type=?",
                    new String[]{ type.name() });
            // If several rows match, the last one read wins.
            while (cursor.moveToNext()) {
                password = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            PassDbHelper.close(database, cursor);
        }
        // Returns null for NONE, for no matching row, or for a failed query.
        return password;
    }

    public static PasswordType loadPassType() {
        String name = PrefsFacade.getString("PASS_TYPE");
        if (TextUtils.isEmpty(name)) {
            return PasswordType.NONE;
        }
        // valueOf throws IllegalArgumentException for a name that is not a PasswordType constant.
        return PasswordType.valueOf(name);
    }
}
