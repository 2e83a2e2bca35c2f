/*
 * Upgrade prompt built from a Version. The constructor fills the message from the version
 * description and routes both buttons to this class's onClick. A static flag allows only one such
 * dialog at a time across all instances; showDialog sets it and onDismiss clears it. For a forced
 * update the dialog cannot be cancelled and the left button finishes every screen. The right
 * button starts the download in VersionService and dismisses the dialog only for an optional
 * update.
 */
package com.fennelin.ps.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fennelin.ls.common.module.bean.common.version.Version;
import com.fennelin.ps.common.BaseActivity;
import com.fennelin.ps.common.service.VersionService;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.util.log.LogUtil;

/**
 * 更新版本对话框
 */
public final class UpdateDialog extends CommonDialogBuilder implements DialogInterface.OnDismissListener {

	/**
	 * 版本信息
	 */
	private Version version = null;
	/**
	 * 是否在点击按钮后关闭Activity
	 */
	private boolean finishOnClick;

	/**
	 * Static, so it covers every instance; showDialog returns null while it is set.
	 */
	private static boolean dialogShowing = false;


	public UpdateDialog(Context context, Version version) {
		super(context);
		this.version = version;

		setTitle("");
		setMessage(this.version.desc);
		setLeftAligned();
		setLeftText(this.version.forbiddenUpdate ? "" : "");
		setLeftListener(this);
		setRightText("");
		setRightListener(this);
	}

	@Override
	public final CommonDialog showDialog() {
		if(dialogShowing) {
			LogUtil.logError("DEVTAG", "正在显示升级对话框");
			return null;
		}
		LogUtil.logError("DEVTAG", "显示升级对话框");
		dialogShowing = true;
		CommonDialog dialog = super.showDialog();
		// The dismiss listener clears the flag, including when BaseActivity.onStop dismisses the
		// dialog.
		dialog.setOnDismissListener(this);

		//如果是强制更新，返回键无效，无法关闭此对话框
		dialog.setCancelable(!version.forbiddenUpdate);
		return dialog;
	}

	/** 根据点击事件做处理 */
	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.btn_left) {
			super.onClick(view);
			//如果是强制更新，点击左按钮退出应用
			if (version.forbiddenUpdate) {
				//完全退出应用
				BaseActivity.finishAll();
			}
			else {
				// For an optional update, declining stores the current time under LastCheckTime in
				// the preferences.
				PrefsFacade.setLong("LastCheckTime",System.currentTimeMillis());
			}
		}
		else if (view.getId() == R.id.btn_right) {
			// For a forced update the dialog stays open while the download starts, because it
			// cannot be cancelled.
			if (!version.forbiddenUpdate) {
				super.onClick(view);
			}
			//开始下载
			Intent intentVersion = new Intent(context, VersionService.class);
			intentVersion.setAction("ACTION_DOWNLOAD_START");
			intentVersion.putExtra("url", version.downloadUrl);
			intentVersion.putExtra("fileName", version.fileName);
			context.startService(intentVersion);
			Toast.makeText(context, "", Toast.LENGTH_LONG).show();
		}
		if (finishOnClick) {
			((Activity) view.getContext()).finish();
		}
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		LogUtil.logError("DEVTAG", "升级对话框消失");
		dialogShowing = false;
	}

}
