/*
 * Lists the ids of layout resources; an id is passed to a call that inflates that layout or sets
 * it as a screen's content, which creates the views that carry ids from R$id. The values rise by
 * one per line from common_dlg at 2130903040 to umeng_fb_new_reply_alert_dialog at 2130903084, and
 * the names run in alphabetical order. In this class, line position and value agree.
 */
package com.fennelin.ps.lockscreen.library;

public final class R$layout {
    public final static int common_dlg = 2130903040;
    public final static int common_titlebar = 2130903041;
    public final static int common_webview = 2130903042;
    public final static int dlg_add_img = 2130903043;
    public final static int dlg_lock_home_key_tip = 2130903044;
    public final static int dlg_one_item = 2130903045;
    public final static int dlg_select_listview = 2130903046;
    public final static int exchange_user_div = 2130903047;
    public final static int lockscreen = 2130903048;
    public final static int ls_pass_unlock = 2130903049;
    public final static int ls_setting = 2130903050;
    /**
     * ls_setting_lock_home_key and its three item variants take 2130903051 to 2130903054. Each is
     * a separate layout that must be inflated by its own constant.
     */
    public final static int ls_setting_lock_home_key = 2130903051;
    public final static int ls_setting_lock_home_key_item = 2130903052;
    public final static int ls_setting_lock_home_key_item_content = 2130903053;
    public final static int ls_setting_lock_home_key_item_content_listview = 2130903054;
    public final static int ls_setting_password = 2130903055;
    public final static int ls_setting_password_operate = 2130903056;
    public final static int ls_setting_password_unlock = 2130903057;
    public final static int ls_setting_unlock_page = 2130903058;
    public final static int ls_support_guide_home = 2130903059;
    public final static int ls_support_launcher_item = 2130903060;
    public final static int ls_theme = 2130903061;
    public final static int ls_theme_fine = 2130903062;
    public final static int ls_theme_fine_item_class = 2130903063;
    public final static int ls_theme_fine_item_normal = 2130903064;
    public final static int ls_theme_grid_item = 2130903065;
    public final static int ls_theme_list_footer = 2130903066;
    public final static int ls_theme_loadingbar = 2130903067;
    public final static int ls_theme_local = 2130903068;
    /**
     * The four pull_to_refresh layouts take 2130903069 to 2130903072, and vertical and
     * vertical_temp are distinct resources. Code that picks a header layout must name one of them
     * exactly.
     */
    public final static int pull_to_refresh_comments_loading_footer = 2130903069;
    public final static int pull_to_refresh_header_horizontal = 2130903070;
    public final static int pull_to_refresh_header_vertical = 2130903071;
    public final static int pull_to_refresh_header_vertical_temp = 2130903072;
    public final static int setting = 2130903073;
    public final static int setting_item_container = 2130903074;
    public final static int setting_item_login_quit = 2130903075;
    public final static int setting_item_normal = 2130903076;
    public final static int setting_lock_time = 2130903077;
    public final static int setting_lock_time_item = 2130903078;
    public final static int umeng_common_download_notification = 2130903079;
    public final static int umeng_fb_activity_contact = 2130903080;
    public final static int umeng_fb_activity_conversation = 2130903081;
    public final static int umeng_fb_list_header = 2130903082;
    public final static int umeng_fb_list_item = 2130903083;
    public final static int umeng_fb_new_reply_alert_dialog = 2130903084;
}
