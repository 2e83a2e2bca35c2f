/*
 * Lists the ids that name views. Layouts assign these ids to widgets, and code finds a widget by
 * passing its id to a view lookup. One id may mark views in more than one layout, so a lookup
 * returns a view with that id from the tree it searches, not from any particular layout. From both
 * down to umeng_fb_reply_date the ids step up by one per line, 2131165212 to 2131165339.
 */
package com.fennelin.ps.lockscreen.library;

public final class R$id {
    /**
     * both through pullUpFromBottom take 2131165212 to 2131165218 in line order, and flip and
     * rotate continue at 2131165219 and 2131165220.
     */
    public final static int both = 2131165212;
    public final static int disabled = 2131165213;
    public final static int manualOnly = 2131165214;
    public final static int pullDownFromTop = 2131165215;
    public final static int pullFromEnd = 2131165216;
    public final static int pullFromStart = 2131165217;
    public final static int pullUpFromBottom = 2131165218;
    public final static int flip = 2131165219;
    public final static int rotate = 2131165220;
    public final static int lockHeight = 2131165221;
    public final static int lockWidth = 2131165222;
    public final static int square = 2131165223;
    /**
     * title (2131165224) and content (2131165225) are plain view ids. title_view, title_text_view
     * and the title buttons are different ids (2131165229 to 2131165233), so each lookup must use
     * the exact name that the layout assigned.
     */
    public final static int title = 2131165224;
    public final static int content = 2131165225;
    public final static int btn_left = 2131165226;
    public final static int split_line = 2131165227;
    public final static int btn_right = 2131165228;
    public final static int title_view = 2131165229;
    public final static int title_text_view = 2131165230;
    public final static int title_left_button = 2131165231;
    public final static int title_subjoin_button = 2131165232;
    public final static int title_right_button = 2131165233;
    public final static int back = 2131165234;
    /**
     * This refresh (2131165235) differs from R$drawable.refresh (2130837572); a view id and a
     * drawable id with the same name cannot stand in for each other.
     */
    public final static int refresh = 2131165235;
    public final static int pb = 2131165236;
    public final static int camera = 2131165237;
    public final static int photo_album = 2131165238;
    public final static int divider = 2131165239;
    public final static int foot_album = 2131165240;
    public final static int guide_vertical = 2131165241;
    public final static int textView1 = 2131165242;
    public final static int container = 2131165243;
    public final static int oneTxt = 2131165244;
    public final static int itemLv = 2131165245;
    public final static int iv_photo = 2131165246;
    public final static int iv_cover = 2131165247;
    public final static int iv_reset = 2131165248;
    public final static int iv_crop_save = 2131165249;
    public final static int parent = 2131165250;
    public final static int geslayout = 2131165251;
    public final static int titlebar = 2131165252;
    public final static int listView = 2131165253;
    public final static int content_listview = 2131165254;
    public final static int topbar = 2131165255;
    public final static int num = 2131165256;
    public final static int tagview = 2131165257;
    public final static int dashline = 2131165258;
    public final static int content_view = 2131165259;
    public final static int tip = 2131165260;
    public final static int txt = 2131165261;
    public final static int btn_bottom = 2131165262;
    public final static int pass_topbar = 2131165263;
    public final static int pass_topbar_tiptxt = 2131165264;
    public final static int pass_topbar_passbanner = 2131165265;
    /**
     * pass_n1 to pass_n4 are 2131165266 to 2131165269, one apart and in order, and
     * pass_topbar_tiptxt2 follows at 2131165270. Code that walks the four slots by adding to
     * pass_n1 stays inside the group only for offsets 0 to 3.
     */
    public final static int pass_n1 = 2131165266;
    public final static int pass_n2 = 2131165267;
    public final static int pass_n3 = 2131165268;
    public final static int pass_n4 = 2131165269;
    public final static int pass_topbar_tiptxt2 = 2131165270;
    public final static int opearteBar = 2131165271;
    public final static int pass_view = 2131165272;
    public final static int pattern_view = 2131165273;
    public final static int pass_cancel = 2131165274;
    public final static int pass_del = 2131165275;
    public final static int pass_tiptxt = 2131165276;
    public final static int pass_banner = 2131165277;
    public final static int pass_wrongtime = 2131165278;
    public final static int guide_img = 2131165279;
    /**
     * This icon (2131165280) likewise differs from R$drawable.icon (2130837534).
     */
    public final static int icon = 2131165280;
    public final static int name = 2131165281;
    public final static int viewpager = 2131165282;
    public final static int fine_list = 2131165283;
    public final static int loadingbar = 2131165284;
    public final static int classImageBar = 2131165285;
    public final static int classImage = 2131165286;
    public final static int fine_tag_bar = 2131165287;
    public final static int fine_left_tag = 2131165288;
    public final static int fine_hot = 2131165289;
    public final static int fine_hot_txt = 2131165290;
    public final static int fine_hot_line = 2131165291;
    /**
     * fine_item1, fine_item2 and fine_item3 are 2131165292 to 2131165294. fine_item1 plus 3
     * already lands on theme_item_cover at 2131165295.
     */
    public final static int fine_item1 = 2131165292;
    public final static int fine_item2 = 2131165293;
    public final static int fine_item3 = 2131165294;
    public final static int theme_item_cover = 2131165295;
    public final static int theme_item_shdow = 2131165296;
    public final static int theme_item_name = 2131165297;
    public final static int theme_item_tag = 2131165298;
    public final static int ls_theme_load = 2131165299;
    public final static int ls_theme_load_txt = 2131165300;
    public final static int theme_local_list = 2131165301;
    public final static int loading_status_footer = 2131165302;
    public final static int pulldown_footer_text = 2131165303;
    public final static int pulldown_footer_loading = 2131165304;
    public final static int fl_inner = 2131165305;
    public final static int pull_to_refresh_image = 2131165306;
    public final static int pull_to_refresh_progress = 2131165307;
    public final static int pull_to_refresh_text = 2131165308;
    public final static int pull_to_refresh_sub_text = 2131165309;
    /**
     * These identifiers mix camelCase (groupName, rightTxtHint) with snake_case elsewhere. Java
     * names are case-sensitive, so references must copy the case exactly.
     */
    public final static int groupName = 2131165310;
    public final static int placehold = 2131165311;
    public final static int leftIcon = 2131165312;
    public final static int rightIcon = 2131165313;
    public final static int nextArrow = 2131165314;
    public final static int rightTxtHint = 2131165315;
    public final static int bottomLine = 2131165316;
    public final static int umeng_common_icon_view = 2131165317;
    public final static int umeng_common_notification_controller = 2131165318;
    public final static int umeng_common_rich_notification_continue = 2131165319;
    public final static int umeng_common_rich_notification_cancel = 2131165320;
    public final static int umeng_common_notification = 2131165321;
    public final static int umeng_common_title = 2131165322;
    public final static int umeng_common_progress_text = 2131165323;
    public final static int umeng_common_progress_bar = 2131165324;
    public final static int umeng_fb_contact_header = 2131165325;
    public final static int umeng_fb_back = 2131165326;
    public final static int umeng_fb_save = 2131165327;
    public final static int umeng_fb_contact_info = 2131165328;
    public final static int umeng_fb_contact_update_at = 2131165329;
    public final static int umeng_fb_conversation_header = 2131165330;
    public final static int umeng_fb_conversation_contact_entry = 2131165331;
    public final static int umeng_fb_conversation_list_wrapper = 2131165332;
    public final static int umeng_fb_reply_list = 2131165333;
    public final static int umeng_fb_reply_content_wrapper = 2131165334;
    public final static int umeng_fb_send = 2131165335;
    public final static int umeng_fb_reply_content = 2131165336;
    public final static int umeng_fb_conversation_umeng_logo = 2131165337;
    public final static int umeng_fb_list_reply_header = 2131165338;
    public final static int umeng_fb_reply_date = 2131165339;
    /**
     * This block holds the lowest ids, from gridview at 2131165184 to setting_password_open_chat
     * at 2131165211, though it is declared last. Within it, setting_news_notification
     * (2131165196), setting_feedback (2131165197) and setting_new_msg_lock_img_anim_voice
     * (2131165205) fill the gaps between their neighbours.
     */
    public final static int gridview = 2131165184;
    public final static int webview = 2131165185;
    public final static int scrollview = 2131165186;
    public final static int dynamic_grid_wobble_tag = 2131165187;
    public final static int dynamic_radio_button_tag = 2131165188;
    public final static int obj_tag = 2131165189;
    /**
     * As a view id setting_fw_alert is 2131165192, while R$string.setting_fw_alert is 2131230771;
     * one names a widget and the other a text resource.
     */
    public final static int setting_open_lockscreen = 2131165190;
    public final static int setting_open_lockscreen_time = 2131165191;
    public final static int setting_fw_alert = 2131165192;
    public final static int setting_password = 2131165193;
    public final static int setting_cancle_sys_lockscreen = 2131165194;
    public final static int setting_lock_home = 2131165195;
    public final static int setting_new_user_guide = 2131165198;
    public final static int setting_check_update = 2131165199;
    public final static int setting_about = 2131165200;
    public final static int setting_help = 2131165201;
    public final static int setting_login_quit = 2131165202;
    public final static int setting_new_msg_voice = 2131165203;
    public final static int setting_new_msg_vibrate = 2131165204;
    public final static int setting_password_no_password = 2131165206;
    public final static int setting_password_num_password = 2131165207;
    public final static int setting_password_pattern_password = 2131165208;
    public final static int setting_password_open_unlock = 2131165209;
    public final static int setting_password_open_img_manager = 2131165210;
    public final static int setting_password_open_chat = 2131165211;
    public final static int setting_feedback = 2131165197;
    public final static int setting_new_msg_lock_img_anim_voice = 2131165205;
    public final static int setting_news_notification = 2131165196;
}
