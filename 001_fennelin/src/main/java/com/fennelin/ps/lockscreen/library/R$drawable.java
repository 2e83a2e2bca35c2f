/*
 * Lists the ids of drawable resources, which code hands to image views or resource calls to load
 * the drawable an id names. Each field is an int constant that is inlined into callers at compile
 * time. The ids rise by one per line, from back_normal at 2130837504 to transparent at 2130837648.
 * Apart from that last line, the names run in alphabetical order by character code, so a name's
 * position in that order also fixes its value.
 */
package com.fennelin.ps.lockscreen.library;

public final class R$drawable {
    /**
     * back_normal and back_pressed (2130837504, 2130837505) come just before btn_back_selector
     * (2130837506). That third name is a resource of its own, so setting it on a view is not the
     * same as setting either of the first two ids.
     */
    public final static int back_normal = 2130837504;
    public final static int back_pressed = 2130837505;
    public final static int btn_back_selector = 2130837506;
    public final static int btn_cancel_selector = 2130837507;
    public final static int btn_guide_dot = 2130837508;
    public final static int btn_lock_home_key_footer = 2130837509;
    public final static int btn_lockscreen_switch_nor = 2130837510;
    public final static int btn_modify_head_portrait_selector = 2130837511;
    public final static int btn_modify_head_portrait_shape = 2130837512;
    public final static int btn_onsure_clicked = 2130837513;
    public final static int btn_onsure_normal = 2130837514;
    public final static int btn_onsure_selector = 2130837515;
    public final static int btn_pass_indicator = 2130837516;
    public final static int btn_reset = 2130837517;
    public final static int btn_save = 2130837518;
    public final static int btn_setting = 2130837519;
    public final static int btn_user_setting_logout = 2130837520;
    public final static int btn_user_tip = 2130837521;
    public final static int cancel_normal = 2130837522;
    public final static int cancel_pressed = 2130837523;
    public final static int choose_img_border_shape = 2130837524;
    public final static int choose_img_text_selector = 2130837525;
    public final static int crop_photo_cover = 2130837526;
    /**
     * default_ptr_flip and default_ptr_rotate (2130837527, 2130837528) share words with R$id.flip
     * (2131165219) and R$id.rotate (2131165220). The drawables and the view ids are separate
     * resources reached through different classes.
     */
    public final static int default_ptr_flip = 2130837527;
    public final static int default_ptr_rotate = 2130837528;
    public final static int dialog_confirm_corner = 2130837529;
    public final static int edit_shape = 2130837530;
    public final static int filled_box = 2130837531;
    public final static int home_dialog_tip1 = 2130837532;
    public final static int home_dialog_tip2_nor = 2130837533;
    /**
     * This icon is 2130837534, while R$id.icon is 2131165280. Both names exist, and a call that
     * expects a drawable id will not load this image if it is given the view id.
     */
    public final static int icon = 2130837534;
    public final static int icon_pass_dot_nor = 2130837535;
    public final static int icon_pass_dot_sel = 2130837536;
    public final static int indicator_arrow = 2130837537;
    public final static int indicator_bg_bottom = 2130837538;
    public final static int indicator_bg_top = 2130837539;
    public final static int lock_home_btn = 2130837540;
    public final static int lock_home_dash_line = 2130837541;
    public final static int lock_home_phone_nor = 2130837542;
    public final static int lock_home_shape_gray_rectangle_margin = 2130837543;
    public final static int lock_home_shape_orange_rectangle = 2130837544;
    public final static int lock_home_shape_red_rectangle = 2130837545;
    public final static int lock_home_shape_red_rectangle_nor = 2130837546;
    public final static int lockscreen_item_bottm = 2130837547;
    public final static int ls_theme_default_s = 2130837548;
    public final static int ls_theme_fine_hot_line = 2130837549;
    public final static int ls_theme_fine_left_tag = 2130837550;
    public final static int ls_theme_list_footer = 2130837551;
    /**
     * The ls_theme_load ids follow the alphabetical order of their names, not the order of their
     * numeric suffixes: ls_theme_load1 is 2130837553, ls_theme_load10 to ls_theme_load13 are
     * 2130837554 to 2130837557, and ls_theme_load2 is 2130837558. Adding n to ls_theme_load0 gives
     * the wrong entry for n of 2 or more: 2130837552 + 2 = 2130837554, which is ls_theme_load10,
     * not ls_theme_load2. Pick each entry by name.
     */
    public final static int ls_theme_load0 = 2130837552;
    public final static int ls_theme_load1 = 2130837553;
    public final static int ls_theme_load10 = 2130837554;
    public final static int ls_theme_load11 = 2130837555;
    public final static int ls_theme_load12 = 2130837556;
    public final static int ls_theme_load13 = 2130837557;
    public final static int ls_theme_load2 = 2130837558;
    public final static int ls_theme_load3 = 2130837559;
    public final static int ls_theme_load4 = 2130837560;
    public final static int ls_theme_load5 = 2130837561;
    public final static int ls_theme_load6 = 2130837562;
    public final static int ls_theme_load7 = 2130837563;
    public final static int ls_theme_load8 = 2130837564;
    public final static int ls_theme_load9 = 2130837565;
    public final static int ls_theme_load_error = 2130837566;
    public final static int ls_theme_load_neterror = 2130837567;
    public final static int ls_theme_loading = 2130837568;
    public final static int pattern_normal = 2130837569;
    public final static int pattern_select = 2130837570;
    public final static int pattern_wrong = 2130837571;
    /**
     * This refresh is 2130837572, distinct from R$id.refresh at 2131165235. The same name in two
     * classes gives two unrelated ids.
     */
    public final static int refresh = 2130837572;
    public final static int round_corners_border_shape = 2130837573;
    public final static int setting_cancle_lockscreen_nor = 2130837574;
    public final static int setting_check_update_nor = 2130837575;
    public final static int setting_feedback_nor = 2130837576;
    public final static int setting_help_nor = 2130837577;
    public final static int setting_lock_home_nor = 2130837578;
    public final static int setting_lock_img_anim_voice_nor = 2130837579;
    public final static int setting_lock_time_selector = 2130837580;
    public final static int setting_next_arrow_selector = 2130837581;
    public final static int setting_next_press = 2130837582;
    public final static int setting_next_pressed = 2130837583;
    public final static int setting_nor = 2130837584;
    /**
     * setting_off (2130837585), setting_off_nor (2130837586) and setting_on_nor (2130837587) are
     * three separate resources. Code that shows one or another must name each id explicitly.
     */
    public final static int setting_off = 2130837585;
    public final static int setting_off_nor = 2130837586;
    public final static int setting_on_nor = 2130837587;
    public final static int setting_open_lockscreen_nor = 2130837588;
    public final static int setting_password_nor = 2130837589;
    public final static int setting_pre = 2130837590;
    public final static int setting_shape_margin = 2130837591;
    public final static int setting_shape_red_rectangle = 2130837592;
    public final static int setting_sys_locktime_nor = 2130837593;
    public final static int setting_user_shape = 2130837594;
    public final static int shape_guide_login = 2130837595;
    public final static int shape_guide_reigst = 2130837596;
    public final static int shape_logout_normal = 2130837597;
    public final static int shape_logout_pressed = 2130837598;
    public final static int textview_circle_bg = 2130837599;
    public final static int theme_list_banner = 2130837600;
    public final static int theme_list_grid_shdow = 2130837601;
    public final static int theme_plugin_guide_bg = 2130837602;
    public final static int theme_plugin_lock = 2130837603;
    public final static int theme_used = 2130837604;
    public final static int titlebar_bg = 2130837605;
    public final static int tv_praise_selector = 2130837606;
    public final static int umeng_common_gradient_green = 2130837607;
    public final static int umeng_common_gradient_orange = 2130837608;
    public final static int umeng_common_gradient_red = 2130837609;
    public final static int umeng_fb_arrow_right = 2130837610;
    public final static int umeng_fb_back_normal = 2130837611;
    public final static int umeng_fb_back_selected = 2130837612;
    public final static int umeng_fb_back_selector = 2130837613;
    public final static int umeng_fb_bar_bg = 2130837614;
    public final static int umeng_fb_btn_bg_selector = 2130837615;
    public final static int umeng_fb_conversation_bg = 2130837616;
    public final static int umeng_fb_gradient_green = 2130837617;
    public final static int umeng_fb_gradient_orange = 2130837618;
    public final static int umeng_fb_gray_frame = 2130837619;
    public final static int umeng_fb_list_item = 2130837620;
    public final static int umeng_fb_list_item_pressed = 2130837621;
    public final static int umeng_fb_list_item_selector = 2130837622;
    public final static int umeng_fb_logo = 2130837623;
    public final static int umeng_fb_point_new = 2130837624;
    public final static int umeng_fb_point_normal = 2130837625;
    public final static int umeng_fb_reply_left_bg = 2130837626;
    public final static int umeng_fb_reply_right_bg = 2130837627;
    public final static int umeng_fb_see_list_normal = 2130837628;
    public final static int umeng_fb_see_list_pressed = 2130837629;
    public final static int umeng_fb_see_list_selector = 2130837630;
    public final static int umeng_fb_statusbar_icon = 2130837631;
    public final static int umeng_fb_submit_selector = 2130837632;
    public final static int umeng_fb_tick_normal = 2130837633;
    public final static int umeng_fb_tick_selected = 2130837634;
    public final static int umeng_fb_tick_selector = 2130837635;
    public final static int umeng_fb_top_banner = 2130837636;
    public final static int umeng_fb_user_bubble = 2130837637;
    public final static int umeng_fb_write_normal = 2130837638;
    public final static int umeng_fb_write_pressed = 2130837639;
    public final static int umeng_fb_write_selector = 2130837640;
    /**
     * user_gender_normal (2130837641) and user_gender_selected (2130837642) are drawable ids.
     * R$color.user_gender_selected (2131034197) has the same name but is a color, so the class
     * qualifier decides what a call loads.
     */
    public final static int user_gender_normal = 2130837641;
    public final static int user_gender_selected = 2130837642;
    public final static int wheel_bg = 2130837643;
    public final static int wheel_val = 2130837644;
    public final static int white_button_normal = 2130837645;
    public final static int wl0 = 2130837646;
    public final static int ws0 = 2130837647;
    /**
     * transparent, at 2130837648, is the highest id here and the only line out of alphabetical
     * order. R$color.transparent (2131034115) is a separate color resource with the same name.
     */
    public final static int transparent = 2130837648;
}
