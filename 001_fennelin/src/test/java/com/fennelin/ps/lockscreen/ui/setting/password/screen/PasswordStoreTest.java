/*
 * Tests PasswordStore directly, together with whether LockProcessUtil reports password unlock as
 * on. setUp gives AppConfig the application context and installs ProviderPrefsImpl in SPFactory
 * before any store call. Saving a password of a new type replaces the old one, and saving NONE
 * with null clears it.
 */
package com.fennelin.ps.lockscreen.ui.setting.password.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fennelin.AppConfig;
import com.fennelin.plugin.theme.container.service.SPFactory;
import com.fennelin.ps.lockscreen.util.LockProcessUtil;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.ps.storage.ProviderPrefsImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasswordStoreTest {

    @Before
    public void setUp() {
        AppConfig.setContext(RuntimeEnvironment.getApplication());
        SPFactory.setImpl(new ProviderPrefsImpl());
    }

    @Test
    public void savedPasswordIsLoadedForItsTypeAndEnablesUnlock() {
        assertEquals(PasswordType.NONE, PasswordStore.loadPassType());
        assertNull(PasswordStore.loadPassword());
        // With nothing saved the type is NONE and unlock is off.
        assertFalse(LockProcessUtil.isPasswordUnlockEnabled());

        PasswordStore.savePassword(PasswordType.NUMBER, "1234");
        assertEquals(PasswordType.NUMBER, PasswordStore.loadPassType());
        assertEquals("1234", PasswordStore.loadPassword());
        // Unlock needs both a stored password and the setting_password_unlock preference: saving
        // turns it on, and turning off the preference alone turns it off.
        assertTrue(LockProcessUtil.isPasswordUnlockEnabled());

        PrefsFacade.setBoolean("setting_password_unlock", false);
        assertFalse(LockProcessUtil.isPasswordUnlockEnabled());
    }

    @Test
    public void newTypeReplacesTheOldPasswordAndNoneClearsIt() {
        PasswordStore.savePassword(PasswordType.NUMBER, "1234");
        PasswordStore.savePassword(PasswordType.PATTERN, "0125");
        assertEquals("0125", PasswordStore.loadPassword());
        // The pass table holds one row after two saves, so a save replaces the old row rather than
        // appending.
        SQLiteDatabase db = PassDbHelper.getDatabase();
        Cursor c = db.rawQuery("select count(*) from pass", null);
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        PassDbHelper.close(db, c);

        // Saving NONE with a null password clears both type and password and turns unlock off.
        PasswordStore.savePassword(PasswordType.NONE, null);
        assertEquals(PasswordType.NONE, PasswordStore.loadPassType());
        assertNull(PasswordStore.loadPassword());
        assertFalse(LockProcessUtil.isPasswordUnlockEnabled());
    }
}
