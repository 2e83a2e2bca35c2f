/*
 * Feeds the fine-theme list. Row 0 is a category banner, the middle rows each show up to three
 * themes from the group, and the last row is a footer. updateItemCount derives the row count from
 * group.themes, and getItemViewType uses that count to map a position to a view type. getView
 * inflates or reuses a row and binds its themes. Clicking the banner tries to launch the
 * lock-screen app through PackageLauncher and falls back to a download when that fails.
 */
package com.fennelin.ps.lockscreen.ui.theme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.lockscreen.service.data.theme.model.ThemeGroup;
import com.fennelin.ps.lockscreen.ui.theme.widget.ThemeGridItemView;
import com.fennelin.ps.storage.PackageLauncher;
import com.nhaarman.listviewanimations.ArrayAdapter;

/**
 * @Description: [提供精品列表上的数据]
 */
public final class FineThemeAdapter extends ArrayAdapter
        implements View.OnClickListener {
    /**
     * The type values must stay within 0 to getViewTypeCount() - 1, because the list recycles
     * views per type in that range.
     */
    private final int VIEW_TYPE_CLASS = 0;
    private final int VIEW_TYPE_ITEM = 1;
    private final int VIEW_TYPE_FOOTER = 2;

    private Context context;
    private LayoutInflater inflater;
    private ThemeGroup group; // 存放精品上的数据
    private int itemCount = 1;

    public FineThemeAdapter(Context context, ThemeGroup group) {
        this.context = context;
        this.group = group;
        this.inflater = LayoutInflater.from(context);
        updateItemCount();
    }

    private void updateItemCount() {
        itemCount = 1; // 1个 类别控件
        if (group.themes == null || group.themes.isEmpty()) { }
        else {
            // Rows of three, rounded up: for 7 themes, (7 - 1) / 3 + 1 = 3 rows, so itemCount = 1
            // + 3 + 1 = 5; with no themes only the banner row remains and no footer is added.
            itemCount += (((group.themes.size() - 1) / 3) + 1);// 每行3个主题的行数
            itemCount += 1;// footer控件
        }
    }

    private void bindGridItem(int startIndex, ThemeGridItemView view) {
        if (startIndex < group.themes.size()) {
            view.setVisibility(View.VISIBLE);
            view.bindTheme(group.themes.get(startIndex));
        }
        else {
            // INVISIBLE rather than GONE keeps the empty slot's space in the row.
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void setGroup(ThemeGroup group) {
        this.group = group;
        // The count is updated before notifyDataSetChanged so the list reads the new row count
        // when it redraws.
        updateItemCount();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so with no themes (itemCount 1) the single row is the
        // banner, not the footer.
        if (position == 0) {
            return VIEW_TYPE_CLASS;
        }
        else if (position == itemCount - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_CLASS:
                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.ls_theme_fine_item_class, null);
                    convertView.setOnClickListener(this);
                }
                break;

            case VIEW_TYPE_ITEM:
                GridItemViewHolder holder;
                if (convertView == null) {
                    holder = new GridItemViewHolder(this);
                    convertView = inflater.inflate(
                            R.layout.ls_theme_fine_item_normal, null);
                    holder.tagBar = convertView
                            .findViewById(R.id.fine_tag_bar);
                    holder.item1 = (ThemeGridItemView) convertView
                            .findViewById(R.id.fine_item1);
                    holder.item2 = (ThemeGridItemView) convertView
                            .findViewById(R.id.fine_item2);
                    holder.item3 = (ThemeGridItemView) convertView
                            .findViewById(R.id.fine_item3);
                    convertView.setTag(holder);
                }
                else {
                    holder = (GridItemViewHolder) convertView.getTag();
                }
                // Shown only on the first theme row; a recycled row must reset it both ways.
                holder.tagBar.setVisibility(position == 1 ? View.VISIBLE
                        : View.GONE);
                // Row 3 starts at theme 6 and binds themes 6, 7 and 8; with 7 themes bindGridItem
                // hides the last two slots.
                int startIndex = (position - 1) * 3;// 第0行是类别控件
                bindGridItem(startIndex,     holder.item1);
                bindGridItem(startIndex + 1, holder.item2);
                bindGridItem(startIndex + 2, holder.item3);
                break;
            case VIEW_TYPE_FOOTER:
                if (convertView == null) {
                    FooterViewHolder fHolder = new FooterViewHolder(this);
                    convertView = inflater.inflate(
                            R.layout.ls_theme_list_footer, null);
                    fHolder.footerView = convertView;
                    convertView.setTag(fHolder);
                }
                else {
                    convertView.getTag();
                }
                break;

            default:
                break;
        }
        return convertView;
    }

    /**
     * 精品上的总共视图类别
     */
    @Override
    public int getViewTypeCount() {
        return 3;// 精品上有三种视图类别
    }

    @Override
    public void onClick(View v) {
        // Only a click on a view whose id is classImageBar acts; when launchLockScreenApp returns
        // false, the download starts instead.
        if (v.getId() == R.id.classImageBar) { // 点击“个性壁纸”页面上的图片
            boolean result = PackageLauncher.launchLockScreenApp(context);
            if (!result) {
                PackageLauncher.startWudiDownload(context);
            }
        }
    }
}
