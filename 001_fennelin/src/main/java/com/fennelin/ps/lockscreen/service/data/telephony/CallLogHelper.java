package com.fennelin.ps.lockscreen.service.data.telephony;

import android.app.Activity;
import android.content.Intent;
import android.provider.CallLog;

/**
 * 通话记录相关
 */
public final class CallLogHelper {
	/** 打开系统通话记录 */
	public static void openCallLog(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setType(CallLog.Calls.CONTENT_TYPE);
		activity.startActivity(intent);
	}
}
