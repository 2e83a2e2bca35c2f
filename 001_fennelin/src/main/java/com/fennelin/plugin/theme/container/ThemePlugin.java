package com.fennelin.plugin.theme.container;

import android.content.Intent;
import android.view.View;

import com.fennelin.plugin.theme.container.callback.PluginCallBack;
import com.fennelin.plugin.theme.container.service.PluginDataInterface;

/**
 * 锁屏主题插件：宿主通过反射创建，取其View放入锁屏页面，并推送数据与生命周期
 */
public interface ThemePlugin extends PluginDataInterface {
	View getPluginView();

	void setCallBack(PluginCallBack callBack);

	void showChatButton(boolean show);

	void onResume();

	void onPause();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
