/*
 * Test helpers that feed input to the password screens through their real views. keys clicks
 * number-pad keys by their labels, and draw sends one touch gesture across pattern cells. idle
 * advances the paused main looper's clock, and shaking reports whether a view has an animation
 * set.
 */
package com.fennelin.ps.lockscreen.ui.setting.password;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennelin.ps.lockscreen123.R;

import java.time.Duration;

/** Presses keys on the number pad and draws patterns on the 3x3 view, as a finger does. */
final class PassInput {

    static void idle(long ms) {
        // Advancing the clock lets delayed posts, such as the reset after a shake, run if they
        // fall within ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The shake (or any animation) that a view started just now. */
    static boolean shaking(Activity activity, int id) {
        // Any animation counts, so this cannot tell a shake from another animation on the same
        // view.
        return activity.findViewById(id).getAnimation() != null;
    }

    static void keys(Activity activity, String digits) {
        ViewGroup pad = (ViewGroup) activity.findViewById(R.id.pass_view);
        // For each digit, every row of the pad is scanned and every key whose label equals the
        // digit is clicked; a character with no key is skipped silently.
        for (char d : digits.toCharArray()) {
            for (int r = 0; r < pad.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) pad.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++) {
                    TextView key = (TextView) row.getChildAt(c);
                    if (key.getText().toString().equals(String.valueOf(d))) {
                        key.performClick();
                    }
                }
            }
        }
    }

    /** Cells 0 to 8, row by row. */
    static void draw(Activity activity, int... cells) {
        android.view.View v = activity.findViewById(R.id.pattern_view);
        // Cells are squares sized from the shorter side, and the 3x3 grid is centred. For a
        // 300x360 view, s is 100 and the grid starts 30 down, so cell 5 (column 2, row 1) is hit
        // at x=250, y=180.
        float s = Math.min(v.getWidth(), v.getHeight()) / 3f;
        int action = MotionEvent.ACTION_DOWN;
        // All events share one down time, so the view sees a single gesture.
        long down = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int cell : cells) {
            x = (v.getWidth() - 3 * s) / 2 + (cell % 3 + 0.5f) * s;
            y = (v.getHeight() - 3 * s) / 2 + (cell / 3 + 0.5f) * s;
            v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
            // Only the first cell gets a press; later cells are moves within the same gesture.
            action = MotionEvent.ACTION_MOVE;
        }
        // Lifts at the last cell's point; with no cells it lifts at 0,0 without any press.
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }
}
