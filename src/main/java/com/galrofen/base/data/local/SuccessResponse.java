/*
 * Builds a Result that always reports success, which lets local queries go through the same
 * ApiResponse parsing and BaseDataTask path as network results. The static factory sets code 200,
 * message "success" and the success flag.
 */
package com.galrofen.base.data.local;

import com.galrofen.base.http.result.Result;

public class SuccessResponse<T> implements Result<T> {
    protected boolean success;
    protected int code;
    protected T data;
    protected String message;

    /**
     * Raw types let any object become the data. The caller's assignment to Result<T> is unchecked,
     * so a data type that doesn't match T only shows up when getData's value is used as T.
     */
    public static Result success(Object data) {
        SuccessResponse response = new SuccessResponse();
        response.message = "success";
        response.code = 200;
        response.success = true;
        response.data = data;
        return response;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getExtra() {
        // Results built here never carry an extra value, only an empty string.
        return "";
    }

}
