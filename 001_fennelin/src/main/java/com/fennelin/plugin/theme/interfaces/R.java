package com.fennelin.plugin.theme.interfaces;

public final class R {

    public R() {
    }
}
