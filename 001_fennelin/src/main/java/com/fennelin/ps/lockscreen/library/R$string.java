/*
 * Lists the ids of string resources. Each id is resolved at runtime to the text for the current
 * locale, so the same constant can give different text in different languages. The fields are
 * compile-time constants and are inlined into callers.
 */
package com.fennelin.ps.lockscreen.library;

public final class R$string {
    /**
     * The first lines are out of value order: network_not_available is 2131230758, while app_name,
     * declared next, is 2131230756 and img_des is 2131230757.
     */
    public final static int network_not_available = 2131230758;
    public final static int app_name = 2131230756;
    public final static int img_des = 2131230757;
    /**
     * From sd_not_available (2131230759) to comment_realse_fail (2131230799) the ids step up by
     * one per line.
     */
    public final static int sd_not_available = 2131230759;
    public final static int img = 2131230760;
    public final static int select_pic = 2131230761;
    public final static int modify_apk_tip = 2131230762;
    public final static int summary_save = 2131230763;
    public final static int summary_share = 2131230764;
    public final static int summary_add = 2131230765;
    public final static int summary_delete = 2131230766;
    public final static int lockscreen_locktxt = 2131230767;
    public final static int plugin_qrcode_title = 2131230768;
    public final static int plugin_scan_text = 2131230769;
    public final static int plugin_qrcode_unsupported = 2131230770;
    public final static int setting_fw_alert = 2131230771;
    public final static int setting_fw_step1 = 2131230772;
    public final static int setting_fw_step21 = 2131230773;
    public final static int setting_fw_step22 = 2131230774;
    public final static int setting_fw_open = 2131230775;
    public final static int setting_fw_setting = 2131230776;
    public final static int setting_fw_dig_tip = 2131230777;
    public final static int setting_about_twiter = 2131230778;
    public final static int setting_about_weixin = 2131230779;
    public final static int setting_about_email = 2131230780;
    public final static int setting_about_qq = 2131230781;
    public final static int setting_attention = 2131230782;
    public final static int setting_user_edithint = 2131230783;
    public final static int setting_user_hintname = 2131230784;
    public final static int setting_user_alert = 2131230785;
    public final static int new_version = 2131230786;
    public final static int new_version_content = 2131230787;
    public final static int new_version_recommend = 2131230788;
    public final static int upgrade_yes = 2131230789;
    public final static int upgrade_no = 2131230790;
    public final static int share_auth_error = 2131230791;
    public final static int share_auth_success = 2131230792;
    public final static int share_success = 2131230793;
    public final static int share_failed = 2131230794;
    public final static int share_canceled = 2131230795;
    public final static int weibosdk_demo_not_support_api_hint = 2131230796;
    public final static int comment_forbidden = 2131230797;
    public final static int comment_realse_success = 2131230798;
    public final static int comment_realse_fail = 2131230799;
    /**
     * umeng_common_icon, declared first in its group, holds 2131230741, the highest umeng_common
     * id. umeng_common_action_info_exist, declared near the end of the group, is the lowest at
     * 2131230727, so this group's line order gives no value order.
     */
    public final static int umeng_common_icon = 2131230741;
    /**
     * The pull_to_refresh strings hold the lowest ids here, with comments_loading at 2131230720.
     * The pull, release and refreshing labels are 2131230721, 2131230722 and 2131230723, though
     * refreshing is declared before release. The from_bottom labels follow at 2131230724 to
     * 2131230726.
     */
    public final static int pull_to_refresh_pull_label = 2131230721;
    public final static int pull_to_refresh_refreshing_label = 2131230723;
    public final static int pull_to_refresh_release_label = 2131230722;
    public final static int pull_to_refresh_comments_loading = 2131230720;
    public final static int pull_to_refresh_from_bottom_pull_label = 2131230724;
    public final static int pull_to_refresh_from_bottom_release_label = 2131230725;
    public final static int pull_to_refresh_from_bottom_refreshing_label = 2131230726;
    public final static int umeng_common_info_interrupt = 2131230728;
    public final static int umeng_common_action_continue = 2131230730;
    public final static int umeng_common_action_cancel = 2131230731;
    public final static int umeng_common_download_notification_prefix = 2131230732;
    public final static int umeng_common_pause_notification_prefix = 2131230733;
    public final static int umeng_common_start_download_notification = 2131230734;
    public final static int umeng_common_download_failed = 2131230737;
    public final static int umeng_common_silent_download_finish = 2131230740;
    public final static int umeng_common_network_break_alert = 2131230736;
    public final static int umeng_common_patch_finish = 2131230739;
    public final static int umeng_common_download_finish = 2131230738;
    public final static int umeng_common_start_patch_notification = 2131230735;
    public final static int umeng_common_action_info_exist = 2131230727;
    public final static int umeng_common_action_pause = 2131230729;
    public final static int umeng_fb_back = 2131230744;
    public final static int umeng_fb_contact_info = 2131230747;
    public final static int umeng_fb_contact_title = 2131230746;
    public final static int umeng_fb_contact_update_at = 2131230743;
    public final static int umeng_fb_contact_info_hint = 2131230742;
    public final static int umeng_fb_title = 2131230745;
    public final static int umeng_fb_send = 2131230749;
    public final static int umeng_fb_reply_content_hint = 2131230748;
    public final static int umeng_fb_reply_content_default = 2131230750;
    public final static int umeng_fb_powered_by = 2131230752;
    public final static int umeng_fb_reply_date_default = 2131230751;
    /**
     * The two umeng_fb notification formatter strings are 2131230754 for single and 2131230755 for
     * multiple, with the ticker text just below them at 2131230753; each needs its own constant.
     */
    public final static int umeng_fb_notification_content_formatter_single_msg = 2131230754;
    public final static int umeng_fb_notification_content_formatter_multiple_msg = 2131230755;
    public final static int umeng_fb_notification_ticker_text = 2131230753;
}
