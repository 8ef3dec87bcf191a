/*
 * Abstract engine: subclasses build a Chain for a Request and accept a headers listener, while
 * execute turns the chain's raw response into a Result using the request's own callback parser.
 */
package com.galrofen.base.http;

import com.galrofen.base.http.interceptor.HeadersListener;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.request.chain.Chain;
import com.galrofen.base.http.response.RawResponse;
import com.galrofen.base.http.result.Result;

public abstract class HttpExecutor {

    public abstract Chain buildCall(Request request);

    public Result execute(Chain chain) {
        // 获取响应
        RawResponse response = chain.getResponse();

        Request request = chain.getRequest();
        // 获取结果
        return request.getCallback().parse(request, response);
    }

    public abstract void setHeadersListener(HeadersListener listener);
}
