package com.fennelin.ps.lockscreen.service.data.telephony;

import android.app.Activity;
import android.content.Intent;

/**
 * 短信相关
 */
public final class SmsHelper {
	/** 打开系统短信 */
	public static void openSms(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_APP_MESSAGING);
		activity.startActivity(intent);
	}
}
