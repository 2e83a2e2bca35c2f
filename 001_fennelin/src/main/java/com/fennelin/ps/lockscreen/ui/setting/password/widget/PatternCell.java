package com.fennelin.ps.lockscreen.ui.setting.password.widget;

/**
 * One of the nine cells of a {@link LockPatternView}.
 */
public final class PatternCell {

    /**
     * row and column each run from 0 to 2. Only code in this package creates cells.
     */
    public final int row;
    public final int column;

    PatternCell(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
