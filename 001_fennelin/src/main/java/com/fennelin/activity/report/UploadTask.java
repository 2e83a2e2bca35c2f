/*
 * Runs one upload pass for a ReportUploader on the executor thread while holding
 * ReportUploader.LOCK, so passes from every uploader run one at a time. It loads the pending
 * records and stops when there are none. It sends only when the pass is forced, when the batch
 * size from CommonUtil is reached, or when the device is online over Wi-Fi. After a successful
 * send it clears the stored records and may ask ReportPolicy to schedule more work with the
 * owner's retryCount.
 */
package com.fennelin.activity.report;

import android.content.Context;

import com.fennelin.sdk.tracking.util.AppConfig;
import com.fennelin.sdk.tracking.common.CommonUtil;
import com.fennelin.sdk.tracking.common.IdGenerator;
import com.fennelin.sdk.tracking.common.ReportPolicy;

import java.util.List;

final class UploadTask<T> implements Runnable {
	private final Context context;
	private final boolean forceUpload;
	final ReportUploader<T> owner;

	UploadTask(ReportUploader<T> owner, Context context, boolean forceUpload) {
		this.owner = owner;
		this.context = context;
		this.forceUpload = forceUpload;
	}

	public final void run() {

		synchronized (ReportUploader.LOCK) {
			List<T> list = this.owner.loadPending(this.context);
			if ((list == null) || (list.isEmpty())) {
				return;
			}

			// This is the same monitor that is already held, and Java monitors are reentrant, so
			// this does not block.
			synchronized (ReportUploader.LOCK) {
				if (this.context != null) {
					IdGenerator.init(this.context);
					Integer integer = Integer.valueOf(AppConfig.DEFAULT_BATCH_SIZE);
					integer = Integer.valueOf(CommonUtil
							.getBatchSize(this.context));

					// For example, with a batch size of 20, five records on mobile data without
					// force are not sent and wait for a later pass, while 20 records are sent.
					if ((((this.forceUpload))
							|| ((list != null) && (list.size() >= integer
									.intValue()))
							|| ((CommonUtil.isOnline(this.context)) && (CommonUtil
									.isWifi(this.context))))) {

						if (this.owner.send(this.context, list)) {
							this.owner.clearReported(this.context);// 上传成功，清除文件
							boolean sched = false;
							// sched is set when the count saved in ReportPolicy has reached the
							// batch size.
							if (ReportPolicy.getInstance().getSavedCount(
									this.context) >= integer.intValue()) {
								sched = true;
							}
							// At most one branch runs, and each one makes the same schedule call.
							// When the device is offline, nothing is scheduled.
							if ((CommonUtil.isOnline(this.context))
									&& (CommonUtil.isWifi(this.context))) {

								ReportPolicy.getInstance().schedule(
										this.context, this.owner.retryCount);
							} else if ((CommonUtil
									.isOnline(this.context))
									&& (list.size() >= integer.intValue())) {

								ReportPolicy.getInstance().schedule(
										this.context, this.owner.retryCount);
							} else if ((CommonUtil
									.isOnline(this.context))
									&& (sched)) {
								
								ReportPolicy.getInstance().schedule(
										this.context, this.owner.retryCount);
							}
						}else{
							// On failure, clearReported is skipped, so the records stay stored for
							// the next pass.
							CommonUtil.logInfo(this.owner.getClass().getName(),"生成本地文件时失败");
						}

					}

				}
			}
		}
	}
}
