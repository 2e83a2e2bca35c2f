/*
 * Keeps a theme row's tag bar and three grid cells, found once at inflation, so
 * FineThemeAdapter.getView can rebind a recycled row without new lookups.
 */
package com.fennelin.ps.lockscreen.ui.theme.adapter;

import android.view.View;

import com.fennelin.ps.lockscreen.ui.theme.widget.ThemeGridItemView;

final class GridItemViewHolder {
    final FineThemeAdapter adapter;// 引用其外围类，方便与外围类的属性和方法交互
    public View tagBar;
    public ThemeGridItemView item1;
    public ThemeGridItemView item2;
    public ThemeGridItemView item3;

    GridItemViewHolder(FineThemeAdapter adapter) {
        this.adapter = adapter;
    }
}
