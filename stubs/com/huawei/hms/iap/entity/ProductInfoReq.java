/*
 * Plain stand-in for Huawei IAP (com.huawei.hms.iap.entity.ProductInfoReq), which Maven Central does not
 * serve.
 */
package com.huawei.hms.iap.entity;

public class ProductInfoReq {

    private int priceType;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
