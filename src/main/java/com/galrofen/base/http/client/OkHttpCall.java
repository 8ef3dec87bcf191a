/*
 * Adapts a prepared OkHttp Call to Chain. getResponse runs the call synchronously on the calling
 * thread and wraps the outcome with a status code and message. getRequest hands back the Request
 * the call was built from.
 */
package com.galrofen.base.http.client;

import com.galrofen.base.http.NetLogger;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.request.chain.Chain;
import com.galrofen.base.http.response.RawResponse;

import okhttp3.Call;
import okhttp3.Response;

public class OkHttpCall implements Chain {

    private Request params;
    private Call call;

    public OkHttpCall(Request params, Call call) {
        this.params = params;
        this.call = call;
    }

    @Override
    public RawResponse getResponse() {
        Response response = null;
        String msg = "";
        // -10001 remains when execute throws or returns null; the message then carries the reason.
        int code = -10001;
        try {
            // A Call runs only once, so a second getResponse makes OkHttp throw and lands in the
            // catch.
            response = call.execute();
            if(response == null){
                msg = "response is empty";
            } else  {
                // 200 only means a response arrived; the real HTTP status is not inspected here.
                code = 200;
            }
        } catch (Exception e) {
            NetLogger.logRaw("net request msg " + e.getMessage());
            msg = e.getMessage() ;
        }
        return new ResponseWrapper(response, code, msg);
    }

    @Override
    public Request getRequest() {
        return params;
    }
}
