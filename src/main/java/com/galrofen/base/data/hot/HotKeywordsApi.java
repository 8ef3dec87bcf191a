/*
 * Builds the two hot-keyword requests through RequestHelper, each naming its path and the bean
 * class the response is read into, and hands them to the inherited send method, whose Result the
 * call tasks consume.
 */
package com.galrofen.base.data.hot;

import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.HotKeywords;
import com.galrofen.base.data.bean.TipsKeywords;
import com.galrofen.base.http.BaseApi;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

import java.util.HashMap;
import java.util.Map;

public class HotKeywordsApi<T> extends BaseApi {

    public HotKeywordsApi() {
    }

    public Result<T> buildKeywordsRequest() {
        // 此接口不带请求参数
        Map<String, Object> map = null;
        // HotKeywords.class goes to RequestHelper, while T is chosen by the caller and is not
        // checked against it.
        Request request = RequestHelper.getRequest("/m/hot/refer-list", HotKeywords.class);
        return send(request, map);
    }

    public Result<T> buildTipsRequest(String keyword) {
        // The keyword is used both as the request tag and as the "keyword" body field.
        Request request = RequestHelper.postRequestWithTag("/v3/hot/hot-tips-list", TipsKeywords.class, keyword);
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        return send(request, map);
    }
}
