/*
 * Groups attribute ids from R$attr into int arrays, one array per custom view, with an index
 * constant for each slot. A view reads its XML attributes using the array, then takes each value
 * from the returned typed array at the slot its index constant names. The index constants agree
 * with the arrays only as written: LockPatternView_circleNormal is 4 because 2130771997 is the
 * fifth element of LockPatternView.
 */
package com.fennelin.ps.lockscreen.library;

public final class R$styleable {
    /**
     * CircleImageView puts border_width (2130771988) at index 0 and border_color (2130771989) at
     * index 1.
     */
    public final static int[] CircleImageView = {2130771988, 2130771989};
    public final static int CircleImageView_border_width = 0;
    public final static int CircleImageView_border_color = 1;
    public final static int[] LockPatternView = {2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001};
    public final static int LockPatternView_aspect = 0;
    public final static int LockPatternView_line = 1;
    public final static int LockPatternView_btnNormal = 2;
    public final static int LockPatternView_btnTouched = 3;
    public final static int LockPatternView_circleNormal = 4;
    public final static int LockPatternView_circleGreen = 5;
    public final static int LockPatternView_circleRed = 6;
    public final static int LockPatternView_arrowGreenUp = 7;
    public final static int LockPatternView_arrowRedUp = 8;
    /**
     * Each PullToRefresh slot holds the attr id of the same name, in ascending id order from
     * 2130771968 to 2130771987. Moving an element without renumbering its index constant would
     * make reads return another attribute's value.
     */
    public final static int[] PullToRefresh = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987};
    public final static int PullToRefresh_ptrRefreshableViewBackground = 0;
    public final static int PullToRefresh_ptrHeaderBackground = 1;
    public final static int PullToRefresh_ptrHeaderTextColor = 2;
    public final static int PullToRefresh_ptrHeaderSubTextColor = 3;
    public final static int PullToRefresh_ptrMode = 4;
    public final static int PullToRefresh_ptrShowIndicator = 5;
    public final static int PullToRefresh_ptrDrawable = 6;
    public final static int PullToRefresh_ptrDrawableStart = 7;
    public final static int PullToRefresh_ptrDrawableEnd = 8;
    public final static int PullToRefresh_ptrOverScroll = 9;
    public final static int PullToRefresh_ptrHeaderTextAppearance = 10;
    public final static int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    public final static int PullToRefresh_ptrHeaderTextSize = 12;
    public final static int PullToRefresh_ptrAnimationStyle = 13;
    public final static int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 14;
    public final static int PullToRefresh_ptrListViewExtrasEnabled = 15;
    public final static int PullToRefresh_ptrRotateDrawableWhilePulling = 16;
    public final static int PullToRefresh_ptrAdapterViewBackground = 17;
    public final static int PullToRefresh_ptrDrawableTop = 18;
    public final static int PullToRefresh_ptrDrawableBottom = 19;
    /**
     * roundedimageview keeps its lowercase name as written. Its three slots map border_thickness,
     * border_inside_color and border_outside_color to 2130771990, 2130771991 and 2130771992.
     */
    public final static int[] roundedimageview = {2130771990, 2130771991, 2130771992};
    public final static int roundedimageview_border_thickness = 0;
    public final static int roundedimageview_border_inside_color = 1;
    public final static int roundedimageview_border_outside_color = 2;
}
