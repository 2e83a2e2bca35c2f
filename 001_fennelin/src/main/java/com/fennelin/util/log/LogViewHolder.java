/*
 * Holds the TextView of one reused spinner row, kept as that row's tag.
 */
package com.fennelin.util.log;

import android.widget.TextView;

final class LogViewHolder{
	
	final LogFileAdapter owner;
	
	LogViewHolder(LogFileAdapter owner) {
		this.owner = owner;
	}
	public TextView textView;
	
}
