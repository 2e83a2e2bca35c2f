package com.fennelin.plugin.theme.container.service;

public interface LockImgListener {
}
