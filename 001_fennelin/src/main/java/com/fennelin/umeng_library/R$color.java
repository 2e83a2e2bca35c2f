/*
 * Int resource ids for a button's normal and pressed colours.
 */
package com.fennelin.umeng_library;

public final class R$color
{
  public static final int umeng_fb_color_btn_normal = 2131034114;
  public static final int umeng_fb_color_btn_pressed = 2131034113;
}
