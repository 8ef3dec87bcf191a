package com.elsaria.writing.pad.huawei.event;

/**
 * Type 1: an order was paid and the account is to be reloaded.
 */
public class PayOrderEvent {
    private int type;
    private String msg;

    public PayOrderEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
