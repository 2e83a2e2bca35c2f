/*
 * Spinner adapter over LogActivity's logFiles: each row is a TextView built in code that shows one
 * file name, and its item id is its position. Rows are reused through a LogViewHolder kept as the
 * view's tag, so only newly made rows get styled.
 */
package com.fennelin.util.log;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 日志文件列表适配器
 *
 */
final class LogFileAdapter extends BaseAdapter {

	final LogActivity activity;
	
	LogFileAdapter(LogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
	  return activity.logFiles.size();
	}

	@Override
	public final Object getItem(final int position) {
	  return activity.logFiles.get(position);
	}

	@Override
	public final long getItemId(final int position) {
	  return position;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup viewgroup) {
	
		LogViewHolder holder;

		// A null convertView means there is no row to reuse, so a new TextView is built and tagged
		// with its holder. Otherwise the tag returns the existing holder.
		if (convertView == null) {
			holder = new LogViewHolder(this);
			
			TextView textView = new TextView(activity.context);
			convertView = textView;
			
			textView.setTextColor(Color.BLACK);
			textView.setPadding(activity.dpToPx(10), activity.dpToPx(5), 0, activity.dpToPx(5));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			
			holder.textView = textView;
			convertView.setTag(holder);
		}
		else {
			holder = (LogViewHolder) convertView.getTag();
		}
		
		holder.textView.setText(activity.logFiles.get(position));

		return convertView;
	}
}
