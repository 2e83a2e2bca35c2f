/*
 * Lists the ids of color resources, one constant per named color, for resource calls that resolve
 * a color or color state list by id. Only the ids live here and the actual color values sit in
 * resource files, so editing a color never touches this class. Because the fields are compile-time
 * constants they are inlined into callers and can also serve as switch case labels.
 */
package com.fennelin.ps.lockscreen.library;

public final class R$color {
    /**
     * pull_to_refresh_topic_text_color holds 2131034112, the lowest id in the class. The two
     * umeng_fb button colors follow out of order.
     */
    public final static int pull_to_refresh_topic_text_color = 2131034112;
    /**
     * The pressed variant's id, 2131034113, is one below the normal variant's id, 2131034114, even
     * though it is declared after it; pick these colors by name, not by offset.
     */
    public final static int umeng_fb_color_btn_normal = 2131034114;
    public final static int umeng_fb_color_btn_pressed = 2131034113;
    /**
     * This transparent is 2131034115, while R$drawable has its own transparent at 2130837648. The
     * names match but the ids differ, so the class qualifier decides which resource a call gets.
     * From this line through lock_home_txt_color the ids step up by one per line, 2131034115 to
     * 2131034227.
     */
    public final static int transparent = 2131034115;
    public final static int black = 2131034116;
    public final static int white = 2131034117;
    public final static int gray = 2131034118;
    public final static int green = 2131034119;
    public final static int bg_gray = 2131034120;
    public final static int titlebar_color = 2131034121;
    public final static int titlebar_color_nor = 2131034122;
    public final static int title_bar_bg = 2131034123;
    public final static int line_color = 2131034124;
    public final static int calendar_today = 2131034125;
    /**
     * The white_a and black_a series are separate resources with consecutive ids, from white_a10
     * at 2131034126 to black_a90 at 2131034141. No member here computes one entry from another, so
     * a caller that wants a different entry of the series must name it.
     */
    public final static int white_a10 = 2131034126;
    public final static int white_a20 = 2131034127;
    public final static int white_a30 = 2131034128;
    public final static int white_a40 = 2131034129;
    public final static int white_a60 = 2131034130;
    public final static int white_a80 = 2131034131;
    public final static int white_a90 = 2131034132;
    public final static int white_a95 = 2131034133;
    public final static int black_a04 = 2131034134;
    public final static int black_a20 = 2131034135;
    public final static int black_a30 = 2131034136;
    public final static int black_a40 = 2131034137;
    public final static int black_a60 = 2131034138;
    public final static int black_a70 = 2131034139;
    public final static int black_a80 = 2131034140;
    public final static int black_a90 = 2131034141;
    /**
     * lockbar_defcolor (2131034142) and lockbar_slidecolor (2131034143) are independent ids;
     * switching between the two means looking each one up by its own constant.
     */
    public final static int lockbar_defcolor = 2131034142;
    public final static int lockbar_slidecolor = 2131034143;
    public final static int translucent_black = 2131034144;
    public final static int pure_white = 2131034145;
    public final static int bg_dark_blue = 2131034146;
    public final static int chat_list_msgcontent = 2131034147;
    public final static int chat_list_time = 2131034148;
    public final static int dialog_window = 2131034149;
    public final static int transparent_40_balck = 2131034150;
    public final static int drak_gray = 2131034151;
    public final static int chat_bg = 2131034152;
    public final static int face_bottom_btn_pressed = 2131034153;
    public final static int calendar_title = 2131034154;
    public final static int user_bg_color = 2131034155;
    public final static int user_stroke_color = 2131034156;
    public final static int user_edittext_tip_color = 2131034157;
    public final static int user_btn_stroke_color = 2131034158;
    public final static int user_btn_bg_color = 2131034159;
    public final static int user_btn_clickable_bg_color = 2131034160;
    public final static int user_btn_next_color = 2131034161;
    public final static int user_btn_clickable = 2131034162;
    public final static int user_findpwd_next_color = 2131034163;
    public final static int user_agreement_color = 2131034164;
    public final static int user_send_code_tip_color = 2131034165;
    public final static int user_mobile_color = 2131034166;
    public final static int user_obtain_color = 2131034167;
    public final static int user_registered_dialog_bg_color = 2131034168;
    public final static int user_registered_dialog_txt_color = 2131034169;
    public final static int user_registered_line = 2131034170;
    public final static int user_registered_ok = 2131034171;
    public final static int user_forget_password = 2131034172;
    public final static int invite_tip_color = 2131034173;
    public final static int invite_bg_color = 2131034174;
    public final static int invited_bg_color = 2131034175;
    public final static int invite_alover_color = 2131034176;
    public final static int invite_red_star_color = 2131034177;
    public final static int imm_exp_color = 2131034178;
    public final static int unbind_txt_color = 2131034179;
    public final static int user_guide_title = 2131034180;
    public final static int user_guide_desc = 2131034181;
    public final static int user_guide_login = 2131034182;
    public final static int user_guide_reg = 2131034183;
    public final static int user_guide_imm_exp = 2131034184;
    public final static int user_invite_error_txt_color = 2131034185;
    public final static int user_obtain_invite_color = 2131034186;
    /**
     * userIcon_border_color (2131034187) mixes upper and lower case, and Java field names are
     * case-sensitive, so references must copy that exact spelling.
     */
    public final static int userIcon_border_color = 2131034187;
    public final static int homepage_name_color = 2131034188;
    public final static int homepage_divider_color = 2131034189;
    public final static int homepage_gender_color = 2131034190;
    public final static int gender_line_color = 2131034191;
    public final static int homepage_txt_color = 2131034192;
    public final static int gender_txt_color = 2131034193;
    public final static int user_agreement_txt_color = 2131034194;
    public final static int user_setting_bg = 2131034195;
    public final static int user_name_update = 2131034196;
    public final static int user_gender_selected = 2131034197;
    public final static int user_gender_unselected = 2131034198;
    public final static int user_gender_border_normal = 2131034199;
    public final static int chat_history_bg_color = 2131034200;
    public final static int chat_history_time_color = 2131034201;
    public final static int setting_login_quit_bg = 2131034202;
    public final static int setting_group_txt = 2131034203;
    public final static int lock_home_txt_unpress = 2131034204;
    /**
     * camera_theme_time_gray and camera_theme_time_balck are adjacent, at 2131034205 and
     * 2131034206. As constants they can sit as case labels in one switch, and the compiler rejects
     * a switch that repeats a value.
     */
    public final static int camera_theme_time_gray = 2131034205;
    public final static int camera_theme_time_balck = 2131034206;
    public final static int theme_detail_operatebar_bg = 2131034207;
    public final static int theme_detail_operatebar_color = 2131034208;
    public final static int theme_detail_bg = 2131034209;
    public final static int theme_detail_blue = 2131034210;
    public final static int theme_detail_gray = 2131034211;
    public final static int theme_detail_gray_txt = 2131034212;
    /**
     * albus_rb_color_nor (2131034213) and albus_rb_color_checked (2131034214) are consecutive ids,
     * but ls_albus_rb_txt_selector_nor, declared far below, takes 2131034228.
     */
    public final static int albus_rb_color_nor = 2131034213;
    public final static int albus_rb_color_checked = 2131034214;
    public final static int detail_theme_tip_color = 2131034215;
    public final static int theme_comment_content_color = 2131034216;
    public final static int theme_c_item_nickName = 2131034217;
    public final static int theme_c_item_nickName_offical = 2131034218;
    public final static int theme_c_item_time = 2131034219;
    public final static int theme_c_img_border = 2131034220;
    public final static int theme_setting_bg = 2131034221;
    public final static int theme_setting_item_left_txt = 2131034222;
    public final static int theme_setting_item_right_txt = 2131034223;
    public final static int theme_setting_item_border = 2131034224;
    public final static int item_bg_color = 2131034225;
    public final static int wallpaper_bg_color = 2131034226;
    public final static int lock_home_txt_color = 2131034227;
    /**
     * The last two lines reverse numeric order: update_user_name_selector is 2131034229 and
     * ls_albus_rb_txt_selector_nor is 2131034228, so the highest color id here is not on the last
     * line.
     */
    public final static int update_user_name_selector = 2131034229;
    public final static int ls_albus_rb_txt_selector_nor = 2131034228;
}
