/*
 * The three lock-screen password choices, each carrying the label shown to the user.
 */
package com.fennelin.ps.lockscreen.ui.setting.password.screen;

public enum PasswordType {
    NONE("无密码"), NUMBER("数字密码"), PATTERN("图形密码");

    public final String displayName;

    PasswordType(String displayName) {
        this.displayName = displayName;
    }
}
