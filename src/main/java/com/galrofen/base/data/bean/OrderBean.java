/*
 * Holds one order row. All values are strings from the answer; amount is not a number here, so any
 * arithmetic needs parsing first.
 */
package com.galrofen.base.data.bean;

/**
 * One order of the user's order history.
 */
public class OrderBean {

    private String no;
    private String packageName;
    /**
     * A string, so formatting such as decimals stays as the server sent it.
     */
    private String amount;
    private String addTime;
    private String payFinishTime;

    public String getNo() {
        return no;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAmount() {
        return amount;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getPayFinishTime() {
        return payFinishTime;
    }
}
