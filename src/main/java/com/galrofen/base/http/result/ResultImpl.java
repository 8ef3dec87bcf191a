/*
 * Result built through static factories. Success factories fix the code at 200 and set success to
 * true, failure factories take the caller's code, and any field a factory does not set stays null
 * or false.
 */
package com.galrofen.base.http.result;

public class ResultImpl<T> implements Result<T> {

    protected boolean success;

    protected int code;

    protected T data;

    protected String message;

    protected String extra;

    /**
     * Only code 500 gets a preset parse-failure message; any other code gets an empty string
     * rather than null, e.g. failure(404) has message "".
     */
    public static Result failure(int code) {
        ResultImpl result = new ResultImpl();
        result.code = code;
        result.success = false;
        if (code == 500) {
            result.message = "数据解析失败";
        } else
            result.message = "";
        return result;
    }

    public static Result failure(int code, String message) {
        ResultImpl result = new ResultImpl();
        result.code = code;
        result.success = false;
        result.message = message;
        return result;
    }

    public static Result failure(int code, String message, String extra) {
        ResultImpl result = new ResultImpl();
        result.code = code;
        result.success = false;
        result.message = message;
        result.extra = extra;
        return result;
    }

    /**
     * The raw return type means callers read getData through an unchecked cast; message stays null
     * here.
     */
    public static Result success(Object data) {
        ResultImpl result = new ResultImpl();
        result.code = 200;
        result.data = data;
        result.success = true;
        return result;
    }

    public static Result success(Object data, String extra) {
        ResultImpl result = new ResultImpl();
        result.code = 200;
        result.data = data;
        result.success = true;
        result.extra = extra;
        return result;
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
        return extra;
    }

}
