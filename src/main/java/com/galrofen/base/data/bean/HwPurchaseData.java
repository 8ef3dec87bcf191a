/*
 * Holds four fields of a purchase read from JSON. There is no constructor or setter, so values
 * come only from reflective parsing, and an absent key leaves its getter returning null.
 */
package com.galrofen.base.data.bean;

/**
 * The fields read from Huawei's in-app purchase data (JSON).
 */
public class HwPurchaseData {

    private String purchaseToken;
    private String developerPayload;
    private String productId;
    private String orderId;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }
}
