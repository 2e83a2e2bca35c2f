package com.fennelin.ps.lockscreen.service.data.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.fennelin.AppConfig;
import com.fennelin.ps.lockscreen.service.data.theme.model.ThemeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeDaoTest {

    @Before
    public void setUp() {
        AppConfig.setContext(RuntimeEnvironment.getApplication());
    }

    private static ThemeInfo theme(String enName, float orders) {
        ThemeInfo t = new ThemeInfo();
        t.enName = enName;
        t.name = enName + "名";
        t.orders = orders;
        return t;
    }

    @Test
    public void themesAreSavedListedByOrderAndCleared() {
        ThemeInfo a = theme("a", 1f);
        a.appVersion = 130;
        a.coverBigUrls = Arrays.asList("http://h/1.png", "http://h/2.png");
        a.isUsed = true;
        a.totalSize = 10;
        a.downloadedSize = 10;
        a.downloadedTime = 99L;
        assertTrue(ThemeDao.saveThemes(Arrays.asList(a, theme("b", 3f), theme("c", 2f))));

        List<ThemeInfo> all = ThemeDao.getAllThemes();
        assertEquals(3, all.size());
        assertEquals("b", all.get(0).enName);
        assertEquals("c", all.get(1).enName);
        ThemeInfo read = all.get(2);
        assertEquals("a名", read.name);
        assertEquals(130, read.appVersion);
        assertEquals(1f, read.orders, 0);
        assertEquals(a.coverBigUrls, read.coverBigUrls);
        assertTrue(read.isUsed);
        assertFalse(read.isApked);
        assertEquals(10, read.downloadedSize);
        assertEquals(99L, read.downloadedTime);

        // saving the same enName again replaces the row
        assertTrue(ThemeDao.saveThemes(Collections.singletonList(theme("a", 5f))));
        all = ThemeDao.getAllThemes();
        assertEquals(3, all.size());
        assertEquals("a", all.get(0).enName);

        ThemeDao.clearThemes();
        assertTrue(ThemeDao.getAllThemes().isEmpty());
        assertFalse(ThemeDao.saveThemes(Collections.<ThemeInfo>emptyList()));
    }

    @Test
    public void aVersionOneDatabaseGetsTheCurrentTables() {
        File path = RuntimeEnvironment.getApplication().getDatabasePath("theme.db");
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE theme (enName VARCHAR)");
        old.execSQL("CREATE TABLE theme_user (id INTEGER)");
        old.setVersion(1);
        old.close();

        ThemeDao.saveThemes(Collections.singletonList(theme("a", 1f)));
        assertEquals("a", ThemeDao.getAllThemes().get(0).enName);
        SQLiteDatabase db = new ThemeDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        db.rawQuery("select * from theme_comment", null).close();
        db.close();
    }
}
