/*
 * Holds an OkHttp response, a status code and a message behind RawResponse, and reads the body as
 * text only when getBody is asked for it.
 */
package com.galrofen.base.http.client;

import com.galrofen.base.http.response.RawResponse;

import java.io.IOException;

import okhttp3.Response;

public class ResponseWrapper implements RawResponse {
    /**
     * The default 200 is always replaced by the constructor's code.
     */
    private int statusCode = 200;
    private Response response;
    private String message;

    public ResponseWrapper(Response response, int code, String message) {
        this.response = response;
        this.statusCode = code;
        this.message = message;
    }

    @Override
    public String getBody() {
        try {
            if (response != null) {
                // string() reads and closes the body, so the text can be obtained only once per
                // response.
                return response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // null means either no response or a read that failed.
        return null;
    }

    @Override
    public int getCode() {
        return statusCode;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
