/*
 * Supplies the theme pager's pages, one for each entry in fragmentClasses, at present only
 * FineThemeFrag, and creates each page's fragment from its class name.
 */
package com.fennelin.ps.lockscreen.ui.theme.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fennelin.ps.lockscreen.ui.theme.fragment.FineThemeFrag;

/**
 * @Description: [控制viewpager的页面：精品（FineThemeFrag）页面]
 */
final class ThemePagerAdapter extends FragmentPagerAdapter {
    final ThemeAct activity;
    private Context context;
    private final Class<?>[] fragmentClasses = {FineThemeFrag.class, };

    public ThemePagerAdapter(ThemeAct activity, Context context, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragmentClasses.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position yet; the fragment gets no arguments because the bundle is null.
        return Fragment.instantiate(context, (fragmentClasses[position]).getName(), null);
    }

}
