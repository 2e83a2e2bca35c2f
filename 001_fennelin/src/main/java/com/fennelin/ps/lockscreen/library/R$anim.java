/*
 * Lists the integer ids of animation resources, one public static final int per animation, so code
 * names an animation by its constant and hands the number to Android's animation loading calls.
 * Every field is a compile-time constant, so Java copies its value into each class that reads it
 * when that class is compiled; a changed value reaches callers only after they are recompiled.
 */
package com.fennelin.ps.lockscreen.library;

public final class R$anim {
    public final static int large_img_zoom_out = 2130968578;
    public final static int plugin_anim_bottom_in = 2130968579;
    public final static int plugin_anim_bottom_out = 2130968580;
    public final static int plugin_anim_down = 2130968581;
    public final static int plugin_anim_left_in = 2130968582;
    public final static int plugin_anim_left_out = 2130968583;
    public final static int plugin_anim_parent_left_in = 2130968585;
    public final static int plugin_anim_parent_left_out = 2130968586;
    public final static int plugin_anim_parent_right_in = 2130968587;
    public final static int plugin_anim_parent_right_out = 2130968588;
    public final static int plugin_anim_right_in = 2130968591;
    public final static int plugin_anim_right_out = 2130968592;
    public final static int plugin_anim_up = 2130968593;
    public final static int plugin_fade_in = 2130968594;
    public final static int plugin_fade_out = 2130968595;
    public final static int plugin_guide_horizontal = 2130968596;
    public final static int plugin_guide_vertical = 2130968597;
    public final static int plugin_shake_cycle = 2130968599;
    public final static int plugin_zoom_in = 2130968600;
    public final static int slide_in_from_bottom = 2130968601;
    public final static int slide_in_from_top = 2130968602;
    public final static int slide_out_to_bottom = 2130968603;
    public final static int slide_out_to_top = 2130968604;
    public final static int umeng_fb_slide_in_from_left = 2130968605;
    public final static int umeng_fb_slide_in_from_right = 2130968606;
    public final static int umeng_fb_slide_out_from_left = 2130968607;
    public final static int umeng_fb_slide_out_from_right = 2130968608;
    /**
     * Declaration order does not follow value order. homekey_guide_fade_in is listed near the end
     * but holds 2130968576, the lowest id here. plugin_anim_none, at 2130968584, fills the gap
     * between plugin_anim_left_out (2130968583) and plugin_anim_parent_left_in (2130968585). So no
     * id should be worked out from a neighbour's id.
     */
    public final static int homekey_guide_fade_in = 2130968576;
    public final static int large_img_zoom_in = 2130968577;
    public final static int plugin_anim_none = 2130968584;
    public final static int plugin_anim_pass_left = 2130968589;
    public final static int plugin_anim_pass_right = 2130968590;
    public final static int plugin_shake = 2130968598;
}
