/*
 * Int resource ids for download and patch notification texts, action labels and feedback screen
 * texts. The umeng_common strings fill one run of numbers and the umeng_fb strings the run right
 * after it.
 */
package com.fennelin.umeng_library;

public final class R$string
{
  /**
   * Within each run the numbers do not follow name order, e.g. umeng_common_action_cancel is one
   * above umeng_common_action_continue. All 29 values are distinct.
   */
  public static final int umeng_common_action_cancel = 2131230731;
  public static final int umeng_common_action_continue = 2131230730;
  public static final int umeng_common_action_info_exist = 2131230727;
  public static final int umeng_common_action_pause = 2131230729;
  public static final int umeng_common_download_failed = 2131230737;
  public static final int umeng_common_download_finish = 2131230738;
  public static final int umeng_common_download_notification_prefix = 2131230732;
  public static final int umeng_common_icon = 2131230741;
  public static final int umeng_common_info_interrupt = 2131230728;
  public static final int umeng_common_network_break_alert = 2131230736;
  public static final int umeng_common_patch_finish = 2131230739;
  public static final int umeng_common_pause_notification_prefix = 2131230733;
  public static final int umeng_common_silent_download_finish = 2131230740;
  public static final int umeng_common_start_download_notification = 2131230734;
  public static final int umeng_common_start_patch_notification = 2131230735;
  public static final int umeng_fb_back = 2131230744;
  public static final int umeng_fb_contact_info = 2131230747;
  public static final int umeng_fb_contact_info_hint = 2131230742;
  public static final int umeng_fb_contact_title = 2131230746;
  public static final int umeng_fb_contact_update_at = 2131230743;
  /**
   * The single and multiple message formatters form a pair, with the multiple one numbered one
   * above the single one.
   */
  public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131230755;
  public static final int umeng_fb_notification_content_formatter_single_msg = 2131230754;
  public static final int umeng_fb_notification_ticker_text = 2131230753;
  public static final int umeng_fb_powered_by = 2131230752;
  public static final int umeng_fb_reply_content_default = 2131230750;
  public static final int umeng_fb_reply_content_hint = 2131230748;
  public static final int umeng_fb_reply_date_default = 2131230751;
  public static final int umeng_fb_send = 2131230749;
  public static final int umeng_fb_title = 2131230745;
}
