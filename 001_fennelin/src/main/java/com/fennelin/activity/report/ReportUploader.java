/*
 * Base class for batched uploaders. upload hands an UploadTask to TaskExecutor, which calls
 * loadPending, then send, then clearReported under the shared LOCK. retryCount is 3 after
 * construction.
 */
package com.fennelin.activity.report;

import android.content.Context;

import com.fennelin.sdk.tracking.common.TaskExecutor;

import java.util.List;

public abstract class ReportUploader<T> {

	static Object LOCK = new Object();
	protected int retryCount = -1;

	public ReportUploader() {
		retryCount = 3;
	}

	public final void upload(Context context, boolean forceUpload) {
		TaskExecutor.execute(new UploadTask<T>(this, context, forceUpload));
	}

	protected abstract void clearReported(Context context);

	protected abstract boolean send(Context context, List<T> list);

	protected abstract List<T> loadPending(Context context);
}
