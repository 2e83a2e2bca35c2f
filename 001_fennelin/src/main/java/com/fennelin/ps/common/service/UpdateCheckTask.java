/*
 * Timer task that, each time it runs, asks VersionManager for the latest version using a new
 * UpdateCheckCallback bound to the owning VersionService.
 */
package com.fennelin.ps.common.service;

import com.fennelin.ls.common.module.update.VersionManager;

import java.util.TimerTask;

final class UpdateCheckTask extends TimerTask {
	final VersionService service;

	UpdateCheckTask(VersionService service) {
		super();
		this.service = service;
	}

	@Override
	public final void run() {
		VersionManager.getInstance().requestVersion(new UpdateCheckCallback(this));
	}
}
