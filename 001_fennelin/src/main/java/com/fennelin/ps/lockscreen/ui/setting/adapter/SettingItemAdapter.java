/*
 * Turns each OptionGroup into one list row: a container layout with an optional group title, to
 * which one inflated row per Option is added. Each option row takes the Option's id as its view
 * id, the Option under R.id.obj_tag and the shared click listener, which is how
 * LockSettingAct.onClick finds and updates options. A row shows either a right-side state icon or
 * a text hint, chosen by iconRes.
 */
package com.fennelin.ps.lockscreen.ui.setting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.ps.common.BaseListAdapter;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.lockscreen.ui.setting.option.Option;
import com.fennelin.ps.lockscreen.ui.setting.option.OptionGroup;

import java.util.List;

public final class SettingItemAdapter extends BaseListAdapter<OptionGroup> {

    private OnClickListener itemClickListener;
    /**
     * Top margin in pixels, applied to the group body only when the group has no title.
     */
    private int marginTop;

    public SettingItemAdapter(Context context, List<OptionGroup> data, OnClickListener itemClickListener) {
        super(context, data);
        this.itemClickListener = itemClickListener;
        marginTop = context.getResources().getDimensionPixelSize(R.dimen.setting_item_margin_top);
    }

    /**
     * Reassigned to each new container's placeholder during getView and only used within that
     * call.
     */
    private View placeholderView;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionGroup item = getItem(position);
        // The container is built fresh for every position, so nothing from an earlier row carries
        // over.
        ViewGroup container = (ViewGroup) getInflater().inflate(R.layout.setting_item_container, null);
        ViewGroup root = (ViewGroup) container.findViewById(R.id.container);
        TextView groupName = (TextView) container.findViewById(R.id.groupName);

        placeholderView = container.findViewById(R.id.placehold);

        // With no title the heading is hidden and the body gets marginTop in its place.
        if (TextUtils.isEmpty(item.title)) {
            groupName.setVisibility(View.GONE);
            MarginLayoutParams lp = (MarginLayoutParams) root.getLayoutParams();
            lp.topMargin = marginTop;
            root.requestLayout();

        } else {
            groupName.setText(item.title);
        }

        // Option rows are added only when getType() returns 0; for any other value the container
        // is returned with just its title.
        if (item.getType() == 0) {
            List<Option> options = item.items;
            for (int i = 0; i < options.size(); i++) {
                Option option = options.get(i);

                View optionView = getInflater().inflate(R.layout.setting_item_normal, null);
                optionView.setOnClickListener(itemClickListener);
                // The view id doubles as the option id that the click listener branches on.
                optionView.setId(option.id);
                optionView.setTag(R.id.obj_tag, option);

                // The holder only gathers this row's child views while it is being set up; it is
                // not stored on the view.
                SettingItemHolder holder = new SettingItemHolder(this);
                holder.leftIcon = (ImageView) optionView.findViewById(R.id.leftIcon);
                holder.titleText = (TextView) optionView.findViewById(R.id.txt);
                // A leftIconRes of zero means no left icon, so the title is
                // shifted right by the setting padding.
                if (option.leftIconRes == 0) {//如果没有左侧的图标，就需要对文字进行相应的偏移处理
                    float paddingLeft = getContext().getResources().getDimension(R.dimen.setting_padding_left);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = (int) paddingLeft;

                    holder.titleText.setLayoutParams(lp);
                }

                holder.rightIcon = (ImageView) optionView.findViewById(R.id.rightIcon);
                holder.rightHint = (TextView) optionView.findViewById(R.id.rightTxtHint);
                holder.bottomLine = optionView.findViewById(R.id.bottomLine);
                holder.nextArrow = optionView.findViewById(R.id.nextArrow);

                // A non-zero iconRes marks a switch-style option: the hint and arrow are hidden,
                // and the icon's selected state follows option.state.
                if (option.iconRes != 0) {
                    holder.rightHint.setVisibility(View.GONE);
                    holder.nextArrow.setVisibility(View.GONE);
                    holder.rightIcon.setImageResource(option.iconRes);
                    holder.rightIcon.setSelected(option.state);
                } else {
                    // For text options hintColor is the hint's text colour; -1 means keep the
                    // layout's default colour.
                    if (option.hintColor != -1) {
                        holder.rightHint.setTextColor(option.hintColor);
                    }
                    holder.rightHint.setText(option.description);
                    holder.rightIcon.setVisibility(View.GONE);
                }

                // The last option of a group has no divider below it.
                if (i == options.size() - 1) {
                    holder.bottomLine.setVisibility(View.GONE);
                }

                // Only the group that holds the update option shows its placeholder view.
                if (option.id == R.id.setting_check_update) {
                    placeholderView.setVisibility(View.VISIBLE);
                }
                holder.titleText.setText(option.label);

                if (option.leftIconRes == 0) {//没有图标
                    holder.leftIcon.setVisibility(View.GONE);
                } else {
                    holder.leftIcon.setVisibility(View.VISIBLE);
                    holder.leftIcon.setImageResource(option.leftIconRes);
                }

                root.addView(optionView);
            }
        }
        return container;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the group; since getViewTypeCount returns 3, getType() must stay
        // within 0 to 2 for ListView.
        return getItem(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getCount() {
        return super.getCount();

    }
}
