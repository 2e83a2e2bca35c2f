/*
 * Holds one titled list of Option items for a settings list; getDefaultIndex returns 2 when the
 * first item's id is setting_login_quit and 0 otherwise, so items must not be empty.
 */
package com.fennelin.ps.lockscreen.ui.setting.option;

import com.fennelin.ps.lockscreen.library.R$id;

import java.util.ArrayList;
import java.util.List;

public final class OptionGroup {

	/** 实际的多个操作项 */
	public List<Option> items = new ArrayList<Option>();
	/** 标题 */
	public String title = "";

	public final int getDefaultIndex() {
		if (items.get(0).id == R$id.setting_login_quit)
			return 2;// 第三个
		else
			return 0;
	}

	/** 0: 操作项组 */
	public final int getType() {
		return 0;
	}

	public final void addItem(Option op) {
		items.add(op);
	}

}
