/*
 * Creates a RequestTask for a request, HTTP method and callback; implementations decide how it is
 * executed.
 */
package com.fennelin.ls.common.request;

import com.fennelin.ls.common.http.HttpMethod;
import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.ResponseCallback;

public interface RequestFactory {
    RequestTask create(BaseRequest request, HttpMethod httpMethod, ResponseCallback callback);
}
