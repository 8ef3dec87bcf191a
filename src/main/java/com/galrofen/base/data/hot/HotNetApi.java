/*
 * Sends sourceId to the hot-net list path through RequestHelper.postRequestPlain and returns the
 * send Result, with HotNetBeanV3 as the response bean.
 */
package com.galrofen.base.data.hot;

import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.HotNetBeanV3;
import com.galrofen.base.http.BaseApi;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

import java.util.HashMap;
import java.util.Map;

public class HotNetApi<T> extends BaseApi {

    public HotNetApi() {
    }

    public Result<T> buildRequest(String sourceId) {
        Map<String, Object> map = new HashMap<>();
        // A null sourceId is still stored, since HashMap accepts null values.
        map.put("sourceId", sourceId);
        Request request = RequestHelper.postRequestPlain("/v3/hot/net-list", HotNetBeanV3.class);
        return send(request, map);
    }
}
