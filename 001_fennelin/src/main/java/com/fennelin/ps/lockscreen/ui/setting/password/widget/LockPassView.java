/*
 * Builds a 4x3 number pad in code and forwards the text of each pressed key to a listener while
 * input is enabled. The constructor fills four equal-height rows of three equal-width TextViews
 * from KEYS. Blank positions stay as empty spacers with no click listener. setInputEnabled lets a
 * caller block presses, and prepare turns them back on.
 */
package com.fennelin.ps.lockscreen.ui.setting.password.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennelin.ps.lockscreen123.R;

/**
 * A number pad, 1 to 9 and 0, that hands each key pressed to its {@link PassListener}.
 */
public class LockPassView extends LinearLayout implements View.OnClickListener {

    /**
     * Twelve characters, one per grid cell in row order; the spaces at indexes 9 and 11 become
     * empty cells, so 0 sits in the middle of the bottom row.
     */
    private static final String KEYS = "123456789 0 ";

    private PassListener passListener;
    private boolean inputEnabled = true;

    public LockPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float textSize = getResources().getDimension(R.dimen.lock_pass_txtsize);
        for (int r = 0; r < 4; r++) {
            LinearLayout row = new LinearLayout(context);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            for (int c = 0; c < 3; c++) {
                TextView key = new TextView(context);
                // Example: r=3, c=1 gives index 10, the character 0; index 9 is a space that trim
                // turns into an empty string, so that cell gets no text.
                String k = KEYS.substring(r * 3 + c, r * 3 + c + 1).trim();
                row.addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                if (k.length() > 0) {
                    key.setText(k);
                    key.setGravity(Gravity.CENTER);
                    key.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    key.setOnClickListener(this);
                }
            }
        }
    }

    public void setPassListener(PassListener passListener) {
        this.passListener = passListener;
    }

    /** Starts with the keys taking input. */
    public void prepare() {
        setInputEnabled(true);
    }

    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
    }

    @Override
    public void onClick(View v) {
        // Presses are dropped, not queued, while input is disabled or no listener is set; only
        // cells with text get this listener, so the cast to TextView holds.
        if (inputEnabled && passListener != null) {
            passListener.onInput(((TextView) v).getText().toString());
        }
    }
}
