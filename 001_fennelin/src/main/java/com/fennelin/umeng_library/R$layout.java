/*
 * Int resource ids for the download notification layout and for the contact, conversation, list
 * and reply-alert layouts.
 */
package com.fennelin.umeng_library;

public final class R$layout
{
  /**
   * Numbered one apart in name order.
   */
  public static final int umeng_common_download_notification = 2130903079;
  public static final int umeng_fb_activity_contact = 2130903080;
  public static final int umeng_fb_activity_conversation = 2130903081;
  public static final int umeng_fb_list_header = 2130903082;
  public static final int umeng_fb_list_item = 2130903083;
  public static final int umeng_fb_new_reply_alert_dialog = 2130903084;
}
