/*
 * Gives API classes one send method that passes params, with no extra headers, to
 * HttpManager.request.
 */
package com.galrofen.base.http;

import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

import java.util.Map;

public class BaseApi {

    protected <T> Result<T> send(Request request, Map<String, Object> params) {
        return HttpManager.request(request, null, params);
    }
}
