/*
 * Int view ids for notification widgets and for the contact and conversation screens. The
 * umeng_common ids fill one run of numbers and the umeng_fb ids the run right after it.
 */
package com.fennelin.umeng_library;

public final class R$id
{
  /**
   * Within each run the numbers do not follow name order, e.g. umeng_common_notification is above
   * umeng_common_notification_controller. All 23 values are still distinct.
   */
  public static final int umeng_common_icon_view = 2131165317;
  public static final int umeng_common_notification = 2131165321;
  public static final int umeng_common_notification_controller = 2131165318;
  public static final int umeng_common_progress_bar = 2131165324;
  public static final int umeng_common_progress_text = 2131165323;
  public static final int umeng_common_rich_notification_cancel = 2131165320;
  public static final int umeng_common_rich_notification_continue = 2131165319;
  public static final int umeng_common_title = 2131165322;
  public static final int umeng_fb_back = 2131165326;
  public static final int umeng_fb_contact_header = 2131165325;
  public static final int umeng_fb_contact_info = 2131165328;
  public static final int umeng_fb_contact_update_at = 2131165329;
  public static final int umeng_fb_conversation_contact_entry = 2131165331;
  public static final int umeng_fb_conversation_header = 2131165330;
  public static final int umeng_fb_conversation_list_wrapper = 2131165332;
  public static final int umeng_fb_conversation_umeng_logo = 2131165337;
  public static final int umeng_fb_list_reply_header = 2131165338;
  public static final int umeng_fb_reply_content = 2131165336;
  public static final int umeng_fb_reply_content_wrapper = 2131165334;
  public static final int umeng_fb_reply_date = 2131165339;
  public static final int umeng_fb_reply_list = 2131165333;
  public static final int umeng_fb_save = 2131165327;
  public static final int umeng_fb_send = 2131165335;
}
