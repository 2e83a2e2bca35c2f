/*
 * Handles the delete and cancel buttons of the unlock screen by editing the activity's shared
 * digit buffer and row of dots.
 */
package com.fennelin.ps.lockscreen.ui.setting.password;

import android.view.View;

import com.fennelin.ps.lockscreen123.R;

final class UnlockClickListener implements View.OnClickListener {

  final LockPassUnlockAct activity;

  UnlockClickListener(LockPassUnlockAct activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    final int id = view.getId();
    if (id == R.id.pass_del) {
      // An empty buffer has no dot to unlight, so delete does nothing.
      if (activity.inputBuffer.length() == 0) {
        return;
      }
      activity.setDotSelected(activity.inputBuffer.length() - 1, false);
      activity.inputBuffer
          = activity.inputBuffer.deleteCharAt(activity.inputBuffer.length() - 1);

    } else if (id == R.id.pass_cancel) {
      // Cancel clears any drawn pattern before handing control to onAfterBack.
      activity.patternView.clearPattern();
      activity.onAfterBack();
    }
  }
}
