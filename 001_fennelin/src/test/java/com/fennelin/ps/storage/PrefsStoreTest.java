/*
 * Tests the preference store behind PrefsFacade once ProviderPrefsImpl is installed; values end up
 * in the config table of config.db, which readConfigRow queries directly. The tests cover typed
 * round trips, defaults for missing or unparsable values, removal, and the legacy copy in
 * LockProcessUtil.syncPreferences, which the PROCESS_SP_INIT key limits to one run. They also
 * cover SharedPrefUtil's switch between shared preferences and the database, and ConfigDbHelper
 * keeping a single row per key.
 */
package com.fennelin.ps.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fennelin.AppConfig;
import com.fennelin.plugin.theme.container.service.SPFactory;
import com.fennelin.ps.lockscreen.util.LockProcessUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppConfig.setContext(context);
        // as SApplication does before any PrefsFacade use
        SPFactory.setImpl(new ProviderPrefsImpl());
    }

    @Test
    public void typedValuesAreKeptInTheConfigDatabase() {
        PrefsFacade.setInt("i", 42);
        // 1L << 40 is 1099511627776, beyond int range, so reading it back shows the long was not
        // truncated.
        PrefsFacade.setLong("l", 1L << 40);
        PrefsFacade.setFloat("f", 2.5f);
        PrefsFacade.setBoolean("b", true);
        PrefsFacade.setString("s", "文字");

        assertEquals(42, PrefsFacade.getInt("i"));
        assertEquals(1L << 40, PrefsFacade.getLong("l", 0));
        assertEquals(2.5f, SPFactory.getImpl().getFloat("f", 0), 0);
        assertTrue(PrefsFacade.getBoolean("b", false));
        assertEquals("文字", PrefsFacade.getString("s"));
        // read back from the database file itself
        assertEquals("42", readConfigRow("i"));

        // Writing an existing key replaces its value.
        PrefsFacade.setInt("i", 7);
        assertEquals(7, PrefsFacade.getInt("i"));
    }

    @Test
    public void missingOrUnparsableValueGivesTheDefault() {
        PrefsFacade.setString("n", "abc");
        // "abc" cannot be parsed as a number, so each typed getter falls back: getInt to -1, the
        // others to the default passed in.
        assertEquals(-1, PrefsFacade.getInt("n"));
        assertEquals(5L, PrefsFacade.getLong("n", 5L));
        assertEquals(1.5f, SPFactory.getImpl().getFloat("n", 1.5f), 0);

        // A key never written gives the same defaults, and null for a string.
        assertEquals(-1, PrefsFacade.getInt("absent"));
        assertTrue(PrefsFacade.getBoolean("absent", true));
        assertNull(PrefsFacade.getString("absent"));
        assertEquals("d", SPFactory.getImpl().getString("absent", "d"));
    }

    @Test
    public void removeForgetsTheKey() {
        PrefsFacade.setString("gone", "x");
        PrefsFacade.remove("gone");
        assertNull(PrefsFacade.getStringOrNull("gone"));
        assertNull(readConfigRow("gone"));
    }

    @Test
    public void legacyPreferencesAreCopiedOnlyOnce() {
        PrefsFacade.remove("PROCESS_SP_INIT"); // SApplication has synced once at start
        // Legacy values of every type are written, including a string set.
        LegacyPrefs.getPrefs().edit().putBoolean("lb", true).putString("ls", "old").putInt("li", 3)
                .putLong("ll", 9L).putFloat("lf", 0.5f).putStringSet("set", Collections.singleton("v"))
                .commit();

        LockProcessUtil.syncPreferences();
        assertTrue(PrefsFacade.getBoolean("lb", false));
        assertEquals("old", PrefsFacade.getString("ls"));
        assertEquals(3, PrefsFacade.getInt("li"));
        assertEquals(9L, PrefsFacade.getLong("ll", 0));
        assertEquals(0.5f, SPFactory.getImpl().getFloat("lf", 0), 0);
        // The string set is not carried over.
        assertNull(PrefsFacade.getString("set"));

        // a second sync leaves values changed since alone
        PrefsFacade.setString("ls", "new");
        // li2 is new in the legacy prefs, yet it is not copied either, so the whole second sync is
        // skipped, not only keys already present.
        LegacyPrefs.getPrefs().edit().putString("ls", "older").putInt("li2", 4).commit();
        LockProcessUtil.syncPreferences();
        assertEquals("new", PrefsFacade.getString("ls"));
        assertEquals(-1, PrefsFacade.getInt("li2"));
    }

    @Test
    public void sharedPrefUtilWorksWithEitherStore() {
        try {
            for (boolean useDb : new boolean[]{false, true}) {
                SharedPrefUtil.useConfigDb = useDb;
                // Keys carry the flag as a suffix, such as "tfalse" and "ttrue", so entries from
                // the two stores never collide.
                SharedPrefUtil.putLong("t" + useDb, 123L);
                SharedPrefUtil.putString("u" + useDb, "url");
                assertEquals(123L, SharedPrefUtil.getLong("t" + useDb));
                assertEquals("url", SharedPrefUtil.getString("u" + useDb));
                assertEquals(0L, SharedPrefUtil.getLong("missing"));
            }
            // the config database store reads an unparsable long as 0
            SharedPrefUtil.putString("bad", "x1");
            assertEquals(0L, SharedPrefUtil.getLong("bad"));
            assertEquals("url", ConfigDbHelper.getValue("utrue"));
            // The value written with the database on reached only the database, not the shared
            // preferences file.
            assertFalse(context.getSharedPreferences("sharePreferenceUtil", 0).contains("utrue"));
        } finally {
            // The flag is static, so it is set back to false even when an assertion fails.
            SharedPrefUtil.useConfigDb = false;
        }
    }

    @Test
    public void configDbHelperKeepsOneRowPerKey() {
        ConfigDbHelper.putValue("k", "a");
        ConfigDbHelper.putValue("k", "b");
        // A null value is stored and reads back as "".
        ConfigDbHelper.putValue("empty", null);
        assertEquals("b", ConfigDbHelper.getValue("k"));
        assertEquals("", ConfigDbHelper.getValue("empty"));
        // An empty key finds no value.
        assertNull(ConfigDbHelper.getValue(""));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("config.db").getPath(), null, 0);
        try (Cursor c = db.rawQuery("select count(*) from config where key=?", new String[]{"k"})) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        } finally {
            db.close();
        }
    }

    private String readConfigRow(String key) {
        // Flags 0 is SQLiteDatabase.OPEN_READWRITE; the test opens the app's database file itself.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("config.db").getPath(), null, 0);
        try (Cursor c = db.rawQuery("select value from config where key=?", new String[]{key})) {
            // The value column is read as a blob and turned into a String with the platform
            // charset; no row gives null.
            return c.moveToFirst() ? new String(c.getBlob(0)) : null;
        } finally {
            db.close();
        }
    }
}
