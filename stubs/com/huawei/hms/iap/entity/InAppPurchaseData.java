/*
 * Plain stand-in for Huawei IAP (com.huawei.hms.iap.entity.InAppPurchaseData), which Maven Central does not
 * serve.
 */
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase, read from its JSON. The app reads every value as a String (applicationId too).
 */
public class InAppPurchaseData {

    private final JSONObject json;

    public InAppPurchaseData(String jsonText) throws JSONException {
        json = new JSONObject(jsonText);
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", -1);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public String getDeveloperPayload() {
        return json.optString("developerPayload");
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getOrderID() {
        return json.optString("orderId");
    }

    public String getApplicationId() {
        return json.optString("applicationId");
    }
}
