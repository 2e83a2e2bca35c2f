package com.fennelin.plugin.theme.container.callback.request;

/**
 * 插件请求宿主打开的页面
 */
public enum StartActRequest {
	OPEN_SMS, OPEN_PHONEHISTORY, OPEN_NEWS, READED_LIST_NEWS, USER_ICON_DIV
}
