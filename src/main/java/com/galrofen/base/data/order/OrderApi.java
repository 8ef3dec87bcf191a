/*
 * Builds and sends the order requests: listing orders page by page, creating an order, creating an
 * up-VIP order and a preUpVip query. Each method picks a path, a request kind through
 * RequestHelper and a response bean class, fills a parameter map and returns the result of
 * BaseApi.send.
 */
package com.galrofen.base.data.order;

import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.CreateOrderBean;
import com.galrofen.base.data.bean.OrderListBean;
import com.galrofen.base.data.bean.UpVipOrderBean;
import com.galrofen.base.data.bean.UpdateOrderBean;
import com.galrofen.base.http.BaseApi;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

import java.util.HashMap;
import java.util.Map;

public class OrderApi<T> extends BaseApi {

    /**
     * Paging values go out unchanged as strings; for example ("1", "20") sends pageNo=1 and
     * pageSize=20.
     */
    public Result<T> queryOrders(String pageNo, String pageSize) {
        Request request2 = RequestHelper.postRequestPlain("/m/order/orders", OrderListBean.class);

        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return super.send(request2, params);
    }

    public Result<T> createOrder(String productId, String articleId) {
        Request request2 = RequestHelper.postRequestPlain("/m/order/createOrder", CreateOrderBean.class);

        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("articleId", articleId);
        return super.send(request2, params);
    }

    /**
     * Sent as a GET request carrying only the order number.
     */
    public Result<T> createUpVipOrder(String orderNo) {
        Request request2 = RequestHelper.getRequest("/m/order/createUpVipOrder", UpVipOrderBean.class);

        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        return super.send(request2, params);
    }

    public Result<T> preUpVip() {
        Request request2 = RequestHelper.getRequest("/m/order/preUpVip", UpdateOrderBean.class);

        // This request takes no parameters, so null is passed instead of a map.
        return super.send(request2, null);
    }
}
