package com.galrofen.base.data.bean;

/**
 * The envelope of the feedback answer: resultCode is the string "200" on success.
 */
public class BaseResult {

    private String resultCode;
    private String resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
