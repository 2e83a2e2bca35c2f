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
        // Brands are tried in enum order and the first match wins, so earlier entries take
        // precedence.
        for (RomBrand b : RomBrand.values()) {
            String brand = b.brand;
            String systemBrand = android.os.Build.BRAND;
            boolean flag = false;
            // The checks run from BRAND, then MODEL prefix, then MANUFACTURER, then FINGERPRINT
            // prefix; each is tried only if the previous ones failed.
            if (!TextUtils.isEmpty(systemBrand) && brand.equalsIgnoreCase(systemBrand)) {
                flag = true;
            } else {
                systemBrand = android.os.Build.MODEL;
                if (!TextUtils.isEmpty(systemBrand)) {
                    // Xiaomi models are matched by the "MI" prefix rather than by the brand
                    // string.
                    if (brand.equals(RomBrand.XIAOMI.brand)) {
                        if (systemBrand.startsWith("MI")) {
                            flag = true;
                        }
                    } else if (systemBrand.startsWith(brand)) {
                        flag = true;
                    }
                }
                if (!flag) {
                    systemBrand = android.os.Build.MANUFACTURER;
                    if (!TextUtils.isEmpty(systemBrand) && brand.equalsIgnoreCase(systemBrand)) {
                        flag = true;
                    } else {
                        systemBrand = android.os.Build.FINGERPRINT;
                        if (!TextUtils.isEmpty(systemBrand) && systemBrand.startsWith(brand)) {
                            flag = true;
                        }
                    }
                }
            }
            if (flag) return b;
        }
        // Null means no known brand matched; callers must handle it.
        return null;
    }

    public static boolean isMiui() {
        return detectRomBrand() == RomBrand.XIAOMI;
    }

}
