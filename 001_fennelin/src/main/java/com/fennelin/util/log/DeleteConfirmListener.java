/*
 * Positive button of LogActivity's delete dialog: it closes the dialog, clears the shown text and
 * deletes the selected file from the cache log directory.
 */
package com.fennelin.util.log;

import android.content.DialogInterface;

/**
* 删除确认监听
 *
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener{
	
	final LogActivity activity;
	
	DeleteConfirmListener(LogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.logTextView.setText("");
		LogFileManager.deleteLog(activity.context, activity.logFiles.get(activity.selectedIndex));
	}
}
