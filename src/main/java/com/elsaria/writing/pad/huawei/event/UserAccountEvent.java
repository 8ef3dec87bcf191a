package com.elsaria.writing.pad.huawei.event;

/**
 * The account's uses changed (type 1 after a paid use); the account is reloaded.
 */
public class UserAccountEvent {
    private int type;
    private String msg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
