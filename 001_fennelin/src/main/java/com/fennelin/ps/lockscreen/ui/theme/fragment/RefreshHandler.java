/*
 * Completes the owner fragment's pull refresh on any message; requestThemes sends one when the
 * device is offline.
 */
package com.fennelin.ps.lockscreen.ui.theme.fragment;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
  final FineThemeFrag owner;

  RefreshHandler(FineThemeFrag fineThemeFrag) {
    super();
    this.owner = fineThemeFrag;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    owner.pullRefreshList.onRefreshComplete();
  }
}
