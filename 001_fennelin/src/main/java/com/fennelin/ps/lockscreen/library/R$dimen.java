/*
 * Lists the ids of dimension resources (paddings, margins, text sizes and heights), which can be
 * passed to resource calls that convert the stored dimension to pixels for the current screen. The
 * values here are ids, never sizes, so arithmetic on them means nothing: crop_top (2131099727)
 * minus crop_left (2131099726) is 1, not a measurement.
 */
package com.fennelin.ps.lockscreen.library;

public final class R$dimen {
    /**
     * The first five lines hold the lowest ids, 2131099648 to 2131099652, but not in line order.
     * indicator_right_padding, the last of the group, is 2131099648, the minimum for the class.
     */
    public final static int header_footer_left_right_padding = 2131099651;
    public final static int header_footer_top_bottom_padding = 2131099652;
    public final static int indicator_corner_radius = 2131099649;
    public final static int indicator_internal_padding = 2131099650;
    public final static int indicator_right_padding = 2131099648;
    /**
     * From here, line order and value order part ways: item_theme_new_marginBottom is 2131099723,
     * while iv_new_icon_paddingLeft on the next line is 2131099718. A neighbouring line says
     * nothing about an id's value.
     */
    public final static int item_theme_new_marginBottom = 2131099723;
    public final static int iv_new_icon_paddingLeft = 2131099718;
    public final static int iv_new_icon_paddingTop = 2131099724;
    public final static int iv_news_close_paddingBottom = 2131099715;
    public final static int iv_news_close_paddingRight = 2131099714;
    public final static int iv_news_close_paddingTop = 2131099713;
    public final static int iv_open_paddingRight = 2131099722;
    public final static int lock_img_manager_item_spacing = 2131099656;
    public final static int ls_news_marginTop = 2131099717;
    public final static int ls_news_padding = 2131099716;
    public final static int ls_slide_pageMargin = 2131099703;
    public final static int news_title_padding = 2131099725;
    public final static int news_title_paddingLeft = 2131099719;
    public final static int news_title_paddingRight = 2131099720;
    public final static int news_title_txt_size = 2131099721;
    public final static int page_margin = 2131099686;
    public final static int public_content_paddingleft = 2131099655;
    public final static int public_title_height = 2131099653;
    public final static int public_title_size = 2131099654;
    /**
     * reset_marginLeft, save_marginRight and reset_save_marginB take 2131099730, 2131099731 and
     * 2131099732, the three highest ids in the class, though they sit in the middle of the file.
     */
    public final static int reset_marginLeft = 2131099730;
    public final static int reset_save_marginB = 2131099732;
    public final static int save_marginRight = 2131099731;
    public final static int setting_item_arrow_margin_left = 2131099663;
    public final static int setting_item_margin_right = 2131099662;
    public final static int setting_item_margin_top_has_group_name = 2131099661;
    public final static int setting_item_txt_padding = 2131099664;
    public final static int setting_lock_key_footer_text = 2131099665;
    public final static int setting_margin_left = 2131099657;
    public final static int setting_margin_right = 2131099658;
    public final static int setting_padding_left = 2131099659;
    public final static int setting_user_iconW = 2131099667;
    public final static int theme_comment_face_input = 2131099707;
    public final static int theme_comment_face_list = 2131099708;
    public final static int theme_comment_face_v = 2131099706;
    public final static int theme_comment_indicator_marginl = 2131099705;
    public final static int theme_comment_marginL = 2131099704;
    /**
     * The theme_detail_bottom paddings run from paddingTop at 2131099690 to paddingRight2 at
     * 2131099694, with the share and support entries after them at 2131099695 and 2131099696. Each
     * side and variant is a separate id that must be fetched by name.
     */
    public final static int theme_detail_bottom__share_b = 2131099695;
    public final static int theme_detail_bottom_paddingLeft = 2131099691;
    public final static int theme_detail_bottom_paddingLeft2 = 2131099692;
    public final static int theme_detail_bottom_paddingRight = 2131099693;
    public final static int theme_detail_bottom_paddingRight2 = 2131099694;
    public final static int theme_detail_bottom_paddingTop = 2131099690;
    public final static int theme_detail_bottom_support_b = 2131099696;
    public final static int theme_detail_content_paddingB = 2131099685;
    public final static int theme_detail_pageH = 2131099684;
    public final static int theme_detail_pageSize = 2131099683;
    public final static int theme_fine_category_itemH = 2131099699;
    public final static int theme_fine_category_itemH2 = 2131099700;
    public final static int theme_fine_category_marginTop = 2131099701;
    public final static int theme_list_itemH = 2131099688;
    public final static int theme_list_itemH2 = 2131099689;
    public final static int theme_rb_txtSize = 2131099702;
    public final static int theme_tab_height = 2131099687;
    public final static int wallpaper_btn_padding = 2131099712;
    public final static int wallpaper_content_textsize = 2131099710;
    public final static int wallpaper_n7_date_marginB = 2131099711;
    public final static int camera_theme_img_padding_bottom = 2131099679;
    public final static int camera_theme_photo_top = 2131099678;
    public final static int detail_theme_marginBottom = 2131099682;
    public final static int detail_theme_size = 2131099681;
    public final static int grid_horizontal_spacing = 2131099680;
    /**
     * The lock_home_item paddings are declared B, L, T but numbered L 2131099668, T 2131099669, B
     * 2131099670, so values for several sides must be fetched one by one by name.
     */
    public final static int lock_home_item_paddingB = 2131099670;
    public final static int lock_home_item_paddingL = 2131099668;
    public final static int lock_home_item_paddingT = 2131099669;
    public final static int lock_home_item_text_leftMargin = 2131099671;
    public final static int lock_marginLeft = 2131099675;
    public final static int lock_marginTop = 2131099676;
    public final static int lock_pass_txtsize = 2131099677;
    public final static int lock_pattern_strokeW = 2131099672;
    public final static int lock_patternview_marginTop = 2131099674;
    public final static int lock_topbar_marginTop = 2131099673;
    public final static int setting_footer_text_margin = 2131099666;
    public final static int setting_item_margin_top = 2131099660;
    public final static int theme_act_msg_size = 2131099709;
    public final static int theme_fine_marginL = 2131099697;
    public final static int theme_list_item_marginL = 2131099698;
    /**
     * The four crop edges are declared top, left, bottom, right, but their ids run left
     * 2131099726, top 2131099727, right 2131099728, bottom 2131099729. The highest of these is
     * still below reset_marginLeft at 2131099730.
     */
    public final static int crop_top = 2131099727;
    public final static int crop_left = 2131099726;
    public final static int crop_bottom = 2131099729;
    public final static int crop_right = 2131099728;
}
