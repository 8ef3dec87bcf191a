/*
 * Plain stand-in for Huawei IAP (com.huawei.hms.iap.entity.OwnedPurchasesReq), which Maven Central does not
 * serve.
 */
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
}
