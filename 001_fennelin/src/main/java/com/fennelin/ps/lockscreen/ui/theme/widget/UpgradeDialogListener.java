/*
 * Handles both buttons of the upgrade dialog: the right button starts a download through
 * PackageLauncher, and either button dismisses the dialog.
 */
package com.fennelin.ps.lockscreen.ui.theme.widget;

import android.view.View;

import com.fennelin.ps.common.dialog.CommonDialogBuilder;
import com.fennelin.ps.storage.PackageLauncher;

final class UpgradeDialogListener implements View.OnClickListener {
  final CommonDialogBuilder dialog;
  final ThemeGridItemView gridItem;

  UpgradeDialogListener(ThemeGridItemView gridItem, CommonDialogBuilder builder) {
    this.gridItem = gridItem;
    this.dialog = builder;
  }

  @Override public final void onClick(View v) {
    // The button is identified by comparing view ids with CommonDialogBuilder.rightButtonId.
    if (v.getId() == CommonDialogBuilder.rightButtonId) {
      PackageLauncher.startWudiDownload(gridItem.getContext());
    }
    dialog.dismiss();
  }
}
