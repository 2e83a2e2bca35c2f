/*
 * Int resource ids for gradients, backgrounds, icons and selector drawables. As static final
 * constants they are copied into code compiled against them, so that code keeps the old numbers
 * until it is rebuilt.
 */
package com.fennelin.umeng_library;

public final class R$drawable
{
  /**
   * Each id is one above the id before it, following alphabetical name order, so a new name
   * changes the numbers of all names after it.
   */
  public static final int umeng_common_gradient_green = 2130837607;
  public static final int umeng_common_gradient_orange = 2130837608;
  public static final int umeng_common_gradient_red = 2130837609;
  /**
   * The selectors sit beside their normal and pressed or selected ids, e.g. umeng_fb_back_normal,
   * umeng_fb_back_selected, umeng_fb_back_selector.
   */
  public static final int umeng_fb_arrow_right = 2130837610;
  public static final int umeng_fb_back_normal = 2130837611;
  public static final int umeng_fb_back_selected = 2130837612;
  public static final int umeng_fb_back_selector = 2130837613;
  public static final int umeng_fb_bar_bg = 2130837614;
  public static final int umeng_fb_btn_bg_selector = 2130837615;
  public static final int umeng_fb_conversation_bg = 2130837616;
  /**
   * The umeng_fb gradients come in green and orange only, while the umeng_common ones also have
   * red.
   */
  public static final int umeng_fb_gradient_green = 2130837617;
  public static final int umeng_fb_gradient_orange = 2130837618;
  public static final int umeng_fb_gray_frame = 2130837619;
  public static final int umeng_fb_list_item = 2130837620;
  public static final int umeng_fb_list_item_pressed = 2130837621;
  public static final int umeng_fb_list_item_selector = 2130837622;
  public static final int umeng_fb_logo = 2130837623;
  public static final int umeng_fb_point_new = 2130837624;
  public static final int umeng_fb_point_normal = 2130837625;
  public static final int umeng_fb_reply_left_bg = 2130837626;
  public static final int umeng_fb_reply_right_bg = 2130837627;
  public static final int umeng_fb_see_list_normal = 2130837628;
  public static final int umeng_fb_see_list_pressed = 2130837629;
  public static final int umeng_fb_see_list_selector = 2130837630;
  public static final int umeng_fb_statusbar_icon = 2130837631;
  public static final int umeng_fb_submit_selector = 2130837632;
  public static final int umeng_fb_tick_normal = 2130837633;
  public static final int umeng_fb_tick_selected = 2130837634;
  public static final int umeng_fb_tick_selector = 2130837635;
  public static final int umeng_fb_top_banner = 2130837636;
  public static final int umeng_fb_user_bubble = 2130837637;
  public static final int umeng_fb_write_normal = 2130837638;
  public static final int umeng_fb_write_pressed = 2130837639;
  public static final int umeng_fb_write_selector = 2130837640;
}
