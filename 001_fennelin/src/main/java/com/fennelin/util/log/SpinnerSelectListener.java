/*
 * When the spinner selects a position, stores it in LogActivity.selectedIndex for the delete
 * dialog and shows that file's contents read through LogFileManager.readLog. Clearing the
 * selection changes nothing.
 */
package com.fennelin.util.log;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择器监听器
 *
 */
final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener{

	final LogActivity activity;
	
	SpinnerSelectListener(LogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		activity.selectedIndex = pos;
		activity.logTextView.setText(LogFileManager.readLog(activity.context, activity.logFiles.get(pos)));
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		
	}

}
