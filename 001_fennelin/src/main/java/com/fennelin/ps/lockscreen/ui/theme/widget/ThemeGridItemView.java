/*
 * A grid cell that inflates its own layout to show a theme's small cover through Volley's
 * NetworkImageView, the theme's name, and a tag icon when the theme is enabled. bindTheme fills
 * the cell for one ThemeInfo and stores that ThemeInfo as the view's tag. A tap first calls
 * PackageLauncher.launchLockScreenApp, and only if that returns false does it build an upgrade
 * dialog whose two buttons share one UpgradeDialogListener.
 */
package com.fennelin.ps.lockscreen.ui.theme.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.fennelin.ps.common.dialog.CommonDialogBuilder;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.lockscreen.service.data.theme.model.ThemeInfo;
import com.fennelin.ps.lockscreen.ui.theme.image.ThemeImageLoader;
import com.fennelin.ps.lockscreen.ui.theme.image.ThemeItemSizes;
import com.fennelin.ps.storage.PackageLauncher;
import com.fennelin.util.log.LogUtil;

public class ThemeGridItemView extends RelativeLayout implements View.OnClickListener {
    private NetworkImageView coverView;
    private ImageView tagView;
    private TextView nameView;

    public ThemeGridItemView(Context context) {
        super(context);
        initViews();
    }

    public ThemeGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ThemeGridItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's children to this RelativeLayout,
        // so the lookups below search this view.
        View viewLayout = inflater.inflate(R.layout.ls_theme_grid_item, this);
        coverView = (NetworkImageView) viewLayout.findViewById(R.id.theme_item_cover);
        // The cover fills the parent's width, and its height is set to
        // ThemeItemSizes.getItemWidth.
        RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ThemeItemSizes.getItemWidth(context));
        coverView.setLayoutParams(itemParams);
        tagView = (ImageView) viewLayout.findViewById(R.id.theme_item_tag);
        nameView = (TextView) viewLayout.findViewById(R.id.theme_item_name);
        setOnClickListener(this);
    }

    public final void bindTheme(ThemeInfo theme) {
        LogUtil.logError("THEME_R", "下载主题" + theme.name + ":" + theme.coverSmallUrl);
        // The same placeholder shows while the image loads and when loading fails; both are set
        // before setImageUrl starts the load.
        coverView.setDefaultImageResId(R.drawable.ls_theme_default_s);
        coverView.setErrorImageResId(R.drawable.ls_theme_default_s);
        coverView.setImageUrl(theme.coverSmallUrl, ThemeImageLoader.getInstance().getImageLoader());
        nameView.setText(theme.name);
        // GONE rather than INVISIBLE, so a disabled theme reserves no space for the tag.
        tagView.setVisibility(theme.isEnabled ? View.VISIBLE : View.GONE);
        // The tag holds the bound ThemeInfo, so code that has only this view can get the theme
        // from it.
        this.setTag(theme);
    }

    @Override
    public void onClick(View v) {
        if (!PackageLauncher.launchLockScreenApp(getContext())) {
            CommonDialogBuilder dialog = new CommonDialogBuilder(getContext());
            dialog.setMessage("升级到无敌锁屏官方版，更多好玩主题等你来玩！");
            dialog.hideTitle();
            // getDimensionPixelSize returns a whole number of pixels, which is passed to the
            // dialog as its text size.
            int msgSize = getContext().getResources().getDimensionPixelSize(R.dimen.theme_act_msg_size);
            dialog.setTextSize(msgSize);
            // One listener handles both buttons and tells them apart by view id.
            UpgradeDialogListener dialogListener = new UpgradeDialogListener(this, dialog);
            dialog.setRightListener(dialogListener);
            dialog.setLeftListener(dialogListener);
            dialog.setRightText("立即下载");
            dialog.showDialog();
        }
    }
}
