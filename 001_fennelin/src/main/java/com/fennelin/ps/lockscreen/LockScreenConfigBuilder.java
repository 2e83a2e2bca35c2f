/*
 * Chained setters that collect resource ids, classes and a title for LockScreenConfig, which reads
 * the package-visible fields directly. Each setter returns the same builder.
 */
package com.fennelin.ps.lockscreen;

import android.app.Activity;

import com.fennelin.ps.lockscreen.ui.LockScreenAct.LockScreenActPlugin;

public final class LockScreenConfigBuilder {
		int iconRes;
		int bgRes;
		int tagRes;
		Class<? extends Activity> activityClass;
		int titleRes;
		String titleText;
		Class<? extends LockScreenActPlugin> pluginClass;
		/**
		 * The three flags start false, and disable() is the only shown method that changes one.
		 */
		boolean enabled;
		boolean hideFeedbackAndUpdate;
		boolean chatEnabled;

		public LockScreenConfigBuilder() {}
		
		public LockScreenConfigBuilder setTagRes(int tagRes) {
			this.tagRes = tagRes;
			return this;
		}

		public LockScreenConfigBuilder setBgRes(int bgRes) {
			this.bgRes = bgRes;
			return this;
		}
		
		public LockScreenConfigBuilder setActivityClass(Class<? extends Activity> activityClass) {
			this.activityClass = activityClass;
			return this;
		}

		public LockScreenConfigBuilder setTitleRes(int titleRes) {
			this.titleRes = titleRes;
			return this;
		}

		public LockScreenConfigBuilder setTitleText(String titleText) {
			this.titleText = titleText;
			return this;
		}
		
		public boolean isEnabled() {
			return enabled;
		}

		public boolean hideFeedbackAndUpdate() {
			return hideFeedbackAndUpdate;
		}

		public boolean isChatEnabled() {
			return chatEnabled;
		}

		/**
		 * Clears enabled, which makes TitleBarView use its drawable background instead of the
		 * configured color.
		 */
		public LockScreenConfigBuilder disable() {
			enabled = false;
			return this;
		}
	}
