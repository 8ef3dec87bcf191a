/*
 * Presents a Result as a ResponseData. fromResponse copies the result's data, and its extra text
 * as the message, and marks the response successful with code 200 whatever the result holds.
 */
package com.galrofen.base.data;

import com.galrofen.base.http.result.Result;

/**
 * 服务端返回结果解析
 */

public class ApiResponse<T> implements ResponseData<T> {
    protected int code;
    protected T data;
    protected String message;
    protected boolean success;

    public static ResponseData  fromResponse(Result result) {
        ApiResponse response = new ApiResponse();
        response.code = 200;
        response.data = result.getData();
        response.message = result.getExtra();
        response.success = true;
        return response;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
