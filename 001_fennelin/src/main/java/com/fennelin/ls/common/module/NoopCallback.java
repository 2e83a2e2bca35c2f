package com.fennelin.ls.common.module;

/**
 * 什么都不做的回调
 */
final class NoopCallback extends ResultCallback {
}
