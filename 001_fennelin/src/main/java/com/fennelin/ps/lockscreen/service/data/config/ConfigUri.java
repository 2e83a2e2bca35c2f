package com.fennelin.ps.lockscreen.service.data.config;

import android.net.Uri;

public final class ConfigUri {
	public static final Uri CONTENT_URI = Uri.parse("content://com.fennelin.ps.lockscreen123.config/config");
}
