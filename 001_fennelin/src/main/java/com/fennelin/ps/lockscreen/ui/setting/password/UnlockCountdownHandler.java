/*
 * Each message disables digit and pattern input and compares the stored lockout deadline with the
 * clock. It then either re-enables input or shows the remaining time and posts itself again one
 * second later, so the countdown keeps running until the deadline passes.
 */
package com.fennelin.ps.lockscreen.ui.setting.password;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordStore;

import java.util.Locale;

// Keeps input disabled and shows the remaining lockout time, refreshing every second.
final class UnlockCountdownHandler extends Handler {

  final LockPassUnlockAct activity;

  UnlockCountdownHandler(LockPassUnlockAct activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    this.activity.passView.setInputEnabled(false);
    this.activity.patternView.disableInput();
    // Remaining lockout in milliseconds; with the stored default of -1 this is negative, so input
    // is unlocked at once.
    long delta =
        PasswordStore.loadPasswordTime() - System.currentTimeMillis();
    if (delta < 1000) {
      activity.wrongTimesText.setText("");
      activity.wrongCount = 0; // patterns play no shake, whose end resets the count for numbers
      this.activity.passView.setInputEnabled(true);
      this.activity.patternView.enableInput();
      // Drops any queued tick so the countdown loop stops.
      removeMessages(1);
    } else {
      TextView view = activity.wrongTimesText;
      // Whole seconds are split into minutes and seconds, e.g. 65400 ms gives 65 s, shown as
      // 01:05.
      int time = (int) delta / 1000;
      int min = time / 60;
      int sec = time % 60;
      String str =
          String.format(Locale.getDefault(), "%02d:%02d", min, sec);
      view.setText("请稍后再试 " + str);
      sendEmptyMessageDelayed(1, 1000);
    }
  }
}
