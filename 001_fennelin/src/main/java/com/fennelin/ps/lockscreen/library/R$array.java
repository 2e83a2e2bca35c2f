/*
 * Holds the ids of five array resources; the screen timeout entries and values are two separate
 * ids, 2131296257 and 2131296256.
 */
package com.fennelin.ps.lockscreen.library;

public final class R$array {
    public final static int gender_entries = 2131296258;
    public final static int large_img_options = 2131296260;
    public final static int select_img_options = 2131296259;
    public final static int screen_timeout_entries = 2131296257;
    public final static int screen_timeout_values = 2131296256;
}
