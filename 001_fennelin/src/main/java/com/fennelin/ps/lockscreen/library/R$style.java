/*
 * Holds the ids of five style resources, rising by one per line from 2131361792 to 2131361796.
 */
package com.fennelin.ps.lockscreen.library;

public final class R$style {
    public final static int lock_home_key_dialog = 2131361792;
    public final static int dialog = 2131361793;
    public final static int dialog_translucent = 2131361794;
    public final static int dialog_transparent_40_balck = 2131361795;
    public final static int dialog_add_img = 2131361796;
}
