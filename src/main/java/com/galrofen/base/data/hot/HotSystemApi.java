/*
 * Builds the hot-system requests: a paged, filtered list through RequestHelper.postRequestPlain
 * and a label menu through getRequest, each naming its bean class and returning the inherited send
 * Result.
 */
package com.galrofen.base.data.hot;

import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.HotLabelsBean;
import com.galrofen.base.data.bean.HotSystemBeanV3;
import com.galrofen.base.http.BaseApi;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

import java.util.HashMap;
import java.util.Map;

public class HotSystemApi<T> extends BaseApi {

    public HotSystemApi() {
    }

    public Result<T> buildSystemRequest(int page, int pageSize, String keywords, String sortType, String tag) {
        // All five arguments go into the body map under their own names; page and pageSize are
        // autoboxed to Integer, and null strings are kept as null values.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("keywords", keywords);
        map.put("sortType", sortType);
        map.put("tag", tag);
        Request request = RequestHelper.postRequestPlain("/v3/hot/system-list", HotSystemBeanV3.class);
        return send(request, map);
    }

    public Result<T> buildLabelsRequest() {
        // An empty map is sent here, not null as in HotKeywordsApi.
        Map<String, Object> map = new HashMap<>();
        Request request = RequestHelper.getRequest("/v3/hotToipcMenu/list", HotLabelsBean.class);
        return send(request, map);
    }

}
