/*
 * Maps the device to the first RomBrand constant, in declaration order, whose brand string fits
 * one of the build properties, or to null when none fits. isMiui compares that result with one
 * fixed constant, and both the settings screen and HomeLauncher call it, so every call reruns the
 * detection.
 */
package com.fennelin.ps.lockscreen.ui.home.launcher;

import android.text.TextUtils;

/**
 * 厂商rom信息侦测
 */
public final class RomDetector {

    /**
     * 返回设备的厂商品牌信息
     */
    public static RomBrand detectRomBrand() {
        // Order matters: the first constant that matches is returned, even if a later one would
        // match too.
        for (RomBrand rom : RomBrand.values()) {
            String brand = rom.brand;
            String systemBrand = android.os.Build.BRAND;
            boolean matched = false;
            // The checks fall through in turn: BRAND by case-insensitive equality, then MODEL by
            // prefix, then MANUFACTURER by case-insensitive equality, then FINGERPRINT by prefix.
            // Each later check runs only when the earlier ones failed.
            if (!TextUtils.isEmpty(systemBrand) && brand.equalsIgnoreCase(systemBrand)) {
                matched = true;
            } else {
                systemBrand = android.os.Build.MODEL;
                if (!TextUtils.isEmpty(systemBrand)) {
                    // For this one brand the MODEL must start with "MI" and not with the brand
                    // string; for example a MODEL of "MI 8" matches it.
                    if (brand.equals(RomBrand.XIAOMI.brand)) {
                        if (systemBrand.startsWith("MI")) {
                            matched = true;
                        }
                    } else if (systemBrand.startsWith(brand)) {
                        matched = true;
                    }
                }
                if (!matched) {
                    systemBrand = android.os.Build.MANUFACTURER;
                    if (!TextUtils.isEmpty(systemBrand) && brand.equalsIgnoreCase(systemBrand)) {
                        matched = true;
                    } else {
                        systemBrand = android.os.Build.FINGERPRINT;
                        // This prefix test is case-sensitive, unlike the BRAND and MANUFACTURER
                        // checks.
                        if (!TextUtils.isEmpty(systemBrand) && systemBrand.startsWith(brand)) {
                            matched = true;
                        }
                    }
                }
            }
            if (matched) return rom;
        }
        return null;
    }

    public static boolean isMiui() {
        return detectRomBrand() == RomBrand.XIAOMI;
    }

}
