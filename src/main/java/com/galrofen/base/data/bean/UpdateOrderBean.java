package com.galrofen.base.data.bean;

/**
 * The price of upgrading the current VIP level: what is left to pay, the order and the new end time.
 */
public class UpdateOrderBean extends BaseBean {

    private String diffPrice;
    private String orderNo;
    private String endTime;

    public String getDiffPrice() {
        return diffPrice;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getEndTime() {
        return endTime;
    }
}
