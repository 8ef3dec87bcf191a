/*
 * BaseBean subclass holding only a PayRequestBean. It has the same shape as PaySignBean but is a
 * separate type.
 */
package com.galrofen.base.data.bean;

public class UpVipOrderBean extends BaseBean{
    private PayRequestBean payReq;

    public PayRequestBean getPayReq() {
        return payReq;
    }

    public void setPayReq(PayRequestBean payReq) {
        this.payReq = payReq;
    }
}
