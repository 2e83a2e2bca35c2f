package com.fennelin.ps.lockscreen.ui.setting.password.widget;

import java.util.List;

/**
 * Told what the finger does on a {@link LockPatternView}.
 */
public interface PatternCallback {

    void onPatternStarted();

    void onPatternCleared();

    /**
     * pattern is a copy holding at least one cell, in the order the cells were joined.
     */
    void onPatternDetected(List<PatternCell> pattern);
}
