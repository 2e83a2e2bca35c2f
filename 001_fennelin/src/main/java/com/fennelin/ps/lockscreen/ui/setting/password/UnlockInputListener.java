/*
 * Feeds each key from the unlock keypad into the activity's buffer and lights one dot per digit.
 */
package com.fennelin.ps.lockscreen.ui.setting.password;

import com.fennelin.ps.lockscreen.ui.setting.password.widget.PassListener;

final class UnlockInputListener implements PassListener {

  final LockPassUnlockAct activity;

  UnlockInputListener(LockPassUnlockAct activity) {
    this.activity = activity;
  }

  @Override
  public void onInput(String key) {
    activity.inputBuffer.append(key);
    activity.setDotSelected(activity.inputBuffer.length() - 1, true);

    // On the fourth digit the code is checked, then the buffer and dots are reset for the next
    // try.
    if (activity.inputBuffer.length() == 4) {
      this.activity.checkPassword();
      activity.inputBuffer = new StringBuffer();
      activity.clearDots();
    }
  }
}
