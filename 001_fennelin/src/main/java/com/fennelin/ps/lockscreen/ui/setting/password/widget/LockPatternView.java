/*
 * Draws a 3x3 grid of dots centred in the view and lets one finger drag a path through them. Touch
 * events feed addHit, which records each newly reached cell both in the ordered pattern list and
 * in the drawn flags. ACTION_DOWN starts afresh, ACTION_UP hands a copy of the list to the
 * callback, and ACTION_CANCEL clears it. onDraw reads the same state to draw the joining lines, a
 * line from the last cell to the finger while in progress, and dots coloured by the display mode.
 * prepare or clearPattern resets everything.
 */
package com.fennelin.ps.lockscreen.ui.setting.password.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fennelin.ps.lockscreen123.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A 3x3 pattern lock: the finger joins cells, and the cells joined are handed to the
 * {@link PatternCallback} when it lifts.
 */
public class LockPatternView extends View {

    private static final int COLOR_NORMAL = 0xFF9E9E9E;
    private static final int COLOR_CORRECT = 0xFF2196F3;
    private static final int COLOR_WRONG = 0xFFE53935;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cells joined so far, in order; a cell appears at most once because addHit checks drawn
     * before adding.
     */
    private final ArrayList<PatternCell> pattern = new ArrayList<PatternCell>(9);
    /**
     * Indexed row*3+column and kept in step with pattern, so membership checks and dot colouring
     * need no list search.
     */
    private final boolean[] drawn = new boolean[9];
    private PatternCallback callback;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    /**
     * True from the first joined cell until the finger lifts; onDraw relies on this meaning
     * pattern is non-empty.
     */
    private boolean inProgress;
    private float touchX;
    private float touchY;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.lock_pattern_strokeW));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(PatternCallback callback) {
        this.callback = callback;
    }

    /** Starts from an empty pattern that takes input. */
    public void prepare() {
        enableInput();
        clearPattern();
    }

    public void setDisplayMode(DisplayMode mode) {
        this.displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        Arrays.fill(drawn, false);
        inProgress = false;
        // Clearing also resets the colour, so a Wrong display lasts only until the next touch
        // down.
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    public void disableInput() {
        inputEnabled = false;
    }

    public void enableInput() {
        inputEnabled = true;
    }

    /** One digit per cell, 0 to 8 row by row. */
    public static String patternToString(List<PatternCell> pattern) {
        StringBuilder sb = new StringBuilder(pattern.size());
        for (PatternCell cell : pattern) {
            // Example: cells (0,0), (1,1), (2,2) give "048".
            sb.append(cell.row * 3 + cell.column);
        }
        return sb.toString();
    }

    private float cellSize() {
        // Cells are square and fit the shorter side; the grid is centred along the longer side.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int column) {
        // Example: width 900, height 600 gives cell size 200 and margin (900-600)/2=150, so column
        // 1 is centred at 150+1.5*200=450.
        return (getWidth() - 3 * cellSize()) / 2 + (column + 0.5f) * cellSize();
    }

    private float centerY(int row) {
        return (getHeight() - 3 * cellSize()) / 2 + (row + 0.5f) * cellSize();
    }

    /** Adds the cell under (x, y) when the point is near its centre and it is not joined yet. */
    private boolean addHit(float x, float y) {
        float size = cellSize();
        // Rounds to the nearest column: x at centerX(0)+0.6*size gives floor(1.1)=1.
        int column = (int) Math.floor((x - centerX(0)) / size + 0.5f);
        int row = (int) Math.floor((y - centerY(0)) / size + 0.5f);
        // Rejects points off the grid, cells already joined, and points more than 0.35 of a cell
        // from the centre, so passing a cell's corner does not join it; skipped cells between two
        // joined ones are never filled in.
        if (row < 0 || row > 2 || column < 0 || column > 2 || drawn[row * 3 + column]
                || Math.hypot(x - centerX(column), y - centerY(row)) > size * 0.35f) {
            return false;
        }
        drawn[row * 3 + column] = true;
        pattern.add(new PatternCell(row, column));
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means the view receives no more events for that gesture.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            clearPattern();
            // A touch down that misses every dot reports cleared; the pattern can still start
            // later during the move.
            inProgress = addHit(touchX, touchY);
            if (callback != null) {
                if (inProgress) {
                    callback.onPatternStarted();
                } else {
                    callback.onPatternCleared();
                }
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // addHit runs first so every move can add a cell; the started callback fires here only
            // when the gesture began off a dot.
            if (addHit(touchX, touchY) && !inProgress) {
                inProgress = true;
                if (callback != null) {
                    callback.onPatternStarted();
                }
            }
            break;
        case MotionEvent.ACTION_UP:
            if (inProgress) {
                inProgress = false;
                if (callback != null) {
                    // The callback gets a copy, so later clears do not change the list it holds; a
                    // lift with no joined cell reports nothing.
                    callback.onPatternDetected(new ArrayList<PatternCell>(pattern));
                }
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            clearPattern();
            if (callback != null) {
                callback.onPatternCleared();
            }
            break;
        }
        // Redraws on every event so the trailing line follows the finger.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 1; i < pattern.size(); i++) {
            PatternCell a = pattern.get(i - 1);
            PatternCell b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
        }
        if (inProgress) {
            PatternCell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 9; i++) {
            paint.setColor(drawn[i] ? color : COLOR_NORMAL);
            // Dot radius is one sixth of a cell; index i maps to column i%3 and row i/3.
            canvas.drawCircle(centerX(i % 3), centerY(i / 3), cellSize() / 6, paint);
        }
    }
}
