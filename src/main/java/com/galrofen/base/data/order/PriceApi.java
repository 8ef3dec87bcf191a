/*
 * Builds and sends the two price list queries, the older list and the v3 list. Each is a GET
 * request that sends the given id under the key priceType and names PackageBean or PackageBeanV3
 * as the response bean.
 */
package com.galrofen.base.data.order;

import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.PackageBean;
import com.galrofen.base.data.bean.PackageBeanV3;
import com.galrofen.base.http.BaseApi;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

import java.util.HashMap;
import java.util.Map;

public class PriceApi<T> extends BaseApi {

    public Result<T> queryPriceList(String productId) {
        Request request2 = RequestHelper.getRequest("/m/purchase/price-list", PackageBean.class);

        Map<String, Object> params = new HashMap<>();
        params.put("priceType", productId);
        return super.send(request2, params);
    }

    /**
     * Same parameter as queryPriceList; only the path and the response class differ.
     */
    public Result<T> queryPriceListV3(String productId) {
        Request request2 = RequestHelper.getRequest("/v3/purchase/list", PackageBeanV3.class);

        Map<String, Object> params = new HashMap<>();
        params.put("priceType", productId);
        return super.send(request2, params);
    }

}
