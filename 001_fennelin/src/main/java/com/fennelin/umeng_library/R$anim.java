/*
 * Int resource ids for four slide animations; as static final constants they are inlined into code
 * that uses them.
 */
package com.fennelin.umeng_library;

public final class R$anim
{
  public static final int umeng_fb_slide_in_from_left = 2130968605;
  public static final int umeng_fb_slide_in_from_right = 2130968606;
  public static final int umeng_fb_slide_out_from_left = 2130968607;
  public static final int umeng_fb_slide_out_from_right = 2130968608;
}
