package com.fennelin.plugin.theme.container.service.impl;

/**
 * 锁屏图片（插件请求切换时传给宿主）
 */
public class LockImgEntity {
}
