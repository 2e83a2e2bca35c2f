/*
 * Gives the ids of custom view attributes. The int arrays in R$styleable repeat these same
 * numbers, so an attribute's id here must match its slot there, or typed-array reads return the
 * wrong value.
 */
package com.fennelin.ps.lockscreen.library;

public final class R$attr {
    public final static int aspect = 2130771993;
    public final static int border_color = 2130771989;
    public final static int border_inside_color = 2130771991;
    public final static int border_outside_color = 2130771992;
    public final static int border_thickness = 2130771990;
    public final static int border_width = 2130771988;
    public final static int btnNormal = 2130771995;
    public final static int btnTouched = 2130771996;
    public final static int line = 2130771994;
    /**
     * The ptr attributes span 2130771968 to 2130771987 and make up R$styleable.PullToRefresh in
     * ascending id order: ptrRefreshableViewBackground (2130771968) is index 0 and
     * ptrDrawableBottom (2130771987) is index 19.
     */
    public final static int ptrAdapterViewBackground = 2130771985;
    public final static int ptrAnimationStyle = 2130771981;
    public final static int ptrDrawable = 2130771974;
    public final static int ptrDrawableBottom = 2130771987;
    public final static int ptrDrawableEnd = 2130771976;
    public final static int ptrDrawableStart = 2130771975;
    public final static int ptrDrawableTop = 2130771986;
    public final static int ptrHeaderBackground = 2130771969;
    public final static int ptrHeaderSubTextColor = 2130771971;
    public final static int ptrHeaderTextAppearance = 2130771978;
    public final static int ptrHeaderTextColor = 2130771970;
    public final static int ptrHeaderTextSize = 2130771980;
    public final static int ptrListViewExtrasEnabled = 2130771983;
    public final static int ptrMode = 2130771972;
    public final static int ptrOverScroll = 2130771977;
    public final static int ptrRefreshableViewBackground = 2130771968;
    public final static int ptrRotateDrawableWhilePulling = 2130771984;
    public final static int ptrScrollingWhileRefreshingEnabled = 2130771982;
    public final static int ptrShowIndicator = 2130771973;
    public final static int ptrSubHeaderTextAppearance = 2130771979;
    /**
     * circleGreen is declared before circleNormal, but their ids run the other way: circleNormal
     * is 2130771997, circleGreen 2130771998 and circleRed 2130771999. R$styleable.LockPatternView
     * follows the numbers, placing circleNormal at index 4 ahead of circleGreen at 5.
     */
    public final static int circleGreen = 2130771998;
    public final static int circleNormal = 2130771997;
    public final static int circleRed = 2130771999;
    public final static int arrowGreenUp = 2130772000;
    public final static int arrowRedUp = 2130772001;
}
