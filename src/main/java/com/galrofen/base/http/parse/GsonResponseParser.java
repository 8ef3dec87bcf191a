/*
 * Turns a RawResponse into a Result. Only status 200 is parsed, by Gson, into the Request's target
 * type, and Holder keeps one shared instance that is built lazily.
 */
package com.galrofen.base.http.parse;

import com.google.gson.Gson;
import com.galrofen.base.http.NetLogger;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.response.RawResponse;
import com.galrofen.base.http.result.Result;
import com.galrofen.base.http.result.ResultImpl;

import java.lang.reflect.Type;

public class GsonResponseParser implements ResponseParser {

    private Gson gson = new Gson();

    private GsonResponseParser() {
    }

    public static ResponseParser getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public Result parse(Request request, RawResponse response) {
        Result result;
        if (response.getCode() == 200) {
            Type type = request.getType();
            String resultStr = response.getBody();
            try {
                // Adding "" makes a null URL log as the text null.
                NetLogger.logTagged(request.getUrl() + "");
                NetLogger.logMessage(resultStr);
                result = ResultImpl.success(gson.fromJson(resultStr, type), request.getTag());
            } catch (Exception e) {
                String msg = "code--" + response.getCode() + "\n" + e.getMessage() + "\n" + resultStr;
                // Any exception while logging or parsing maps to code 500. The message joins the
                // status, the exception text and the raw body, e.g. "code--200\n<error>\n<body>",
                // and the request tag goes into extra.
                result = ResultImpl.failure(500, msg, request.getTag());
            }
        } else {
            // Failures for status codes other than 200 carry no tag.
            result = ResultImpl.failure(response.getCode(), response.getMessage());
        }

        return result;
    }

    private static class Holder {
        private static final GsonResponseParser INSTANCE = new GsonResponseParser();
    }
}
