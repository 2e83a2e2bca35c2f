/*
 * Holds the footer row's root view, stored as its tag by FineThemeAdapter.getView when the footer
 * is inflated.
 */
package com.fennelin.ps.lockscreen.ui.theme.adapter;

import android.view.View;

/**
 * @Description: [列表底部视图的ViewHolder]
 */
public final class FooterViewHolder {
    final FineThemeAdapter adapter;
    public View footerView;

    public FooterViewHolder(FineThemeAdapter adapter) {
        this.adapter = adapter;
    }
}
