package com.fennelin.ps.lockscreen.library;

public final class R {
}
