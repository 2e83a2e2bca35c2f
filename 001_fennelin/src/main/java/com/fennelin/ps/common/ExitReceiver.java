/*
 * Finishes its activity when a local exit broadcast arrives that was sent after the receiver was
 * created. The constructor registers the receiver right away, and BaseActivity calls unregister in
 * onDestroy.
 */
package com.fennelin.ps.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class ExitReceiver extends BroadcastReceiver {
	LocalBroadcastManager broadcastManager;
	Activity activity;
	private long startTime;

	public ExitReceiver(Activity activity) {
		broadcastManager = LocalBroadcastManager.getInstance(activity);
		this.activity = activity;
		IntentFilter intentFilter = new IntentFilter(
				"com.easout.intent.action.EXIT");
		broadcastManager.registerReceiver(this,
				intentFilter);
		startTime = System.currentTimeMillis();
	}
	public final void unregister() {
		broadcastManager.unregisterReceiver(this);
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.easout.intent.action.EXIT"
				.equals(intent.getAction())) {
			
			long sendTime = intent.getLongExtra(
					"sendTime",
					System.currentTimeMillis());
			// Example: a receiver created at 1000 ms finishes on a broadcast stamped 1500 and
			// ignores one stamped 900; a broadcast without sendTime uses the current time.
			if (sendTime > startTime) {
				activity.finish();
			}
		}

	}
	
}
