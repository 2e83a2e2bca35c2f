/*
 * Drives the screen-timeout picker under Robolectric. Each test seeds the system
 * SCREEN_OFF_TIMEOUT with 30000 ms, opens LockTimeAct, and reads the rows of its ListView. Two
 * helpers read a row's icon selection and the stored timeout. The tests check that a tap only
 * moves the mark, that the right title-bar button writes the chosen value and finishes, and that
 * the left button finishes without writing.
 */
package com.fennelin.ps.lockscreen.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.ps.common.ui.widget.TitleBarView;
import com.fennelin.ps.lockscreen123.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The tall screen qualifier matters because ListView.getChildAt returns only rows that are laid
 * out; with less height the later of the seven rows could have no child view, and marked(4) would
 * fail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class LockTimeActTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LockTimeAct activity;
    private ListView list;

    @Before
    public void open() {
        // Seeded before the activity is built, since the activity reads the current timeout while
        // opening to choose which row to mark.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        activity = Robolectric.buildActivity(LockTimeAct.class).setup().get();
        list = (ListView) activity.findViewById(R.id.listView);
        // Runs pending main-thread work so the list has its rows before any test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first because a tap may update the rows through posted work; reading before that would
     * see the old mark.
     */
    private boolean marked(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position).findViewById(R.id.icon).isSelected();
    }

    private int timeout() {
        return Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0);
    }

    @Test
    public void listsTheEntriesWithTheCurrentOneMarked() {
        assertEquals(7, list.getCount());
        assertEquals("30秒", ((TextView) list.getChildAt(1).findViewById(R.id.txt)).getText().toString());
        assertTrue(marked(1));
        assertFalse(marked(0));
    }

    @Test
    public void tapMovesTheMarkAndConfirmWritesTheTimeout() {
        // A tap alone changes only the mark: the setting still holds 30000 until the confirm
        // button is pressed.
        shadowOf(list).performItemClick(4);
        assertTrue(marked(4));
        assertFalse(marked(1));
        assertEquals(30000, timeout());

        activity.findViewById(TitleBarView.rightButtonId).performClick();
        // Row 4 stands for 300000 ms, so the written value comes from the tapped row, not the
        // starting one.
        assertEquals(300000, timeout());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelShowsAndClosesWithoutWriting() {
        shadowOf(list).performItemClick(4);
        ImageButton cancel = (ImageButton) activity.findViewById(TitleBarView.leftButtonId);
        assertTrue(cancel.isShown());
        // its word shows whole: the placeholder is no wider than the button
        assertTrue(cancel.getDrawable().getIntrinsicWidth() <= cancel.getWidth());
        cancel.performClick();
        // Still the seeded value, so the earlier tap was dropped.
        assertEquals(30000, timeout());
        assertTrue(activity.isFinishing());
    }
}
