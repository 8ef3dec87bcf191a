package com.galrofen.base.data.bean;

/**
 * An owned Huawei purchase to report again; a list of them goes to the server as JSON.
 */
public class HwPayAgain {

    private String purchaseToken;
    private String developerPayload;
    private String productId;
    private String orderId;
    private String applicationId;

    public HwPayAgain(String purchaseToken, String developerPayload, String productId, String orderId, String applicationId) {
        this.purchaseToken = purchaseToken;
        this.developerPayload = developerPayload;
        this.productId = productId;
        this.orderId = orderId;
        this.applicationId = applicationId;
    }
}
