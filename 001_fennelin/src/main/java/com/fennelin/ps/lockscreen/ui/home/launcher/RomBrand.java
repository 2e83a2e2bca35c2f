/*
 * Lists known vendor ROMs. Each has a brand string and a help page URL, built once in the
 * constructor by appending the relative help path directly to ApiUrls.THEME_HOST with no separator
 * added.
 */
package com.fennelin.ps.lockscreen.ui.home.launcher;

import com.fennelin.ApiUrls;

/**
 * 已知的厂商rom，及其取消系统锁屏的帮助页面
 */
public enum RomBrand {
    XIAOMI("Xiaomi", "help/xiaomi.html"),
    HUAWEI("Huawei", "help/huawei.html"),
    MEIZU("Meizu", "help/meizu.html");

    public final String brand;
    public final String helpUrl;

    RomBrand(String brand, String helpPath) {
        this.brand = brand;
        this.helpUrl = ApiUrls.THEME_HOST + helpPath;
    }
}
