/*
 * Checks how ScreenTimeout maps the stored system timeout onto its entry list. withTimeout writes
 * a value to Settings.System and then builds a fresh ScreenTimeout, which reads that value. A
 * value between two listed values falls to the lower entry, and a value below the first falls to
 * entry 0.
 */
package com.fennelin.ps.lockscreen.ui.setting.option;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenTimeoutTest {

    /**
     * The setting must be written before the constructor runs, since the object is built from
     * whatever the setting holds at that time.
     */
    private ScreenTimeout withTimeout(int millis) {
        Context context = RuntimeEnvironment.getApplication();
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, millis);
        return new ScreenTimeout(context);
    }

    @Test
    public void timeoutBetweenTwoValuesPicksTheLowerEntry() {
        // 45000 lies between 30000 (index 1) and the next value, so the lookup settles on index 1
        // rather than rounding up.
        ScreenTimeout timeout = withTimeout(45000);
        assertEquals(timeout.getEntries().length, timeout.getValues().length);
        assertEquals(1, timeout.getCurrentIndex());
        assertEquals("30秒", timeout.getCurrentEntry());
    }

    @Test
    public void timeoutBelowTheFirstValuePicksTheFirstEntry() {
        // 1000 is below every listed value, yet the lookup still returns index 0.
        ScreenTimeout timeout = withTimeout(1000);
        assertEquals(0, timeout.getCurrentIndex());
        assertEquals(timeout.getEntries()[0], timeout.getCurrentEntry());
    }
}
