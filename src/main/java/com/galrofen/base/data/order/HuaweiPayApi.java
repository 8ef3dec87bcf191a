/*
 * Builds and sends the Huawei payment requests: signing an order, reporting one completed purchase
 * and reporting a JSON batch. Each method names a path and a response bean class through
 * RequestHelper, fills a parameter map and returns what BaseApi.send gives back.
 */
package com.galrofen.base.data.order;

import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.HuaWeiSign;
import com.galrofen.base.data.bean.HwPayAgainData;
import com.galrofen.base.http.BaseApi;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

import java.util.HashMap;
import java.util.Map;

public class HuaweiPayApi<T> extends BaseApi {


    public Result<T> signHuawei(String orderNo, String productId, String appId) {
        Request request2 = RequestHelper.postRequestPlain("/m/order/hwSignData", HuaWeiSign.class);

        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // The product id goes out under the key articleId and the app id under appid; for example
        // ("A", "B", "C") sends orderNo=A, articleId=B, appid=C.
        params.put("articleId", productId);
        params.put("appid", appId);
        return super.send(request2, params);
    }

    public Result<T> reportHuaweiPay(String purchaseToken, String orderNo, String productId, String hwOrderId, String appId) {
        Request request2 = RequestHelper.postRequestPlain("/pay/huaweiPaySuss", BaseBean.class);

        Map<String, Object> params = new HashMap<>();
        params.put("purchaseToken", purchaseToken);
        params.put("orderNo", orderNo);
        params.put("productId", productId);
        params.put("hwOrderId", hwOrderId);
        // Here the app id key is appId, not the lowercase appid used when signing, so the two
        // requests are not interchangeable.
        params.put("appId", appId);
        return super.send(request2, params);
    }

    public Result<T> reportHuaweiPayList(String json) {
        Request request2 = RequestHelper.deleteRequest("/pay/huaweiSussList", HwPayAgainData.class);
        Map<String, Object> params = new HashMap<>();
        params.put("json", json);
        return super.send(request2, params);
    }

}
