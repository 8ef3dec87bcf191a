package com.galrofen.base.data.bean;

/**
 * The envelope every answer of the server carries: {"code":200,"msg":"..."}; 200 means success.
 */
public class BaseBean {

    public int code;

    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "code=" + code + ", msg=" + msg;
    }
}
