/*
 * Holds an order number and a PayRequestBean next to whatever BaseBean carries. Both are plain
 * mutable fields with no checks, so either may be null.
 */
package com.galrofen.base.data.bean;

public class CreateOrderBean extends BaseBean{
    private PayRequestBean payReq;
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public PayRequestBean getPayReq() {
        return payReq;
    }

    public void setPayReq(PayRequestBean payReq) {
        this.payReq = payReq;
    }
}
