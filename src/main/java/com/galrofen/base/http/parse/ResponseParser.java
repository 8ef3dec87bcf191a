/*
 * Contract for turning a Request and its RawResponse into a Result; GsonResponseParser implements
 * it with Gson.
 */
package com.galrofen.base.http.parse;

import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.response.RawResponse;
import com.galrofen.base.http.result.Result;

/* <p/>
 * 响应解析类
 */
public interface ResponseParser {

    Result parse(Request request, RawResponse response);
}
