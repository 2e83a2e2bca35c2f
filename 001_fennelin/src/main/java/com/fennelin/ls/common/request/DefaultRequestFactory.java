/*
 * Builds a RequestTask and passes it to TaskRunner.execute at once, so the returned task has
 * already been handed off when the caller receives it.
 */
package com.fennelin.ls.common.request;

import com.fennelin.ls.common.http.HttpMethod;
import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.ResponseCallback;
import com.fennelin.util.TaskRunner;

public final class DefaultRequestFactory implements RequestFactory {

	@Override
	public final RequestTask create(BaseRequest request, HttpMethod httpMethod, ResponseCallback callback) {
		RequestTask task = new RequestTask(request, httpMethod, callback);
		TaskRunner runner = new TaskRunner(task);
		runner.execute();
		return task;
	}

}
