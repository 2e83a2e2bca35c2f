package com.fennelin.plugin.theme.container.callback;

import android.graphics.Bitmap;

import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.plugin.theme.container.service.impl.LockImgEntity;

/**
 * 主题插件向宿主发出的请求
 */
public interface PluginCallBack {
	Bitmap requestBlurBitmap(String imagePath, Bitmap bmp, Object... obj);

	void switchLockImg(LockImgEntity obj);

	void requestStartAct(StartActRequest request, Object... obj);

	void requestUnlock();
}
