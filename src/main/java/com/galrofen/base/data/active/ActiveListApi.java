/*
 * Builds and sends the active-list request: adCode is the only parameter, and
 * RequestHelper.getRequest is given the /m/active/activesByCode path and ActiveListBean.class
 * before BaseApi.send returns the Result.
 */
package com.galrofen.base.data.active;

import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.ActiveListBean;
import com.galrofen.base.http.BaseApi;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

import java.util.HashMap;
import java.util.Map;

public class ActiveListApi<T> extends BaseApi {

    public Result<T> buildRequest(String adCode){
        Request request = RequestHelper.getRequest("/m/active/activesByCode", ActiveListBean.class);
        Map<String,Object> params = new HashMap<>();
        params.put("adCode",adCode);
        return super.send(request,params);
    }
}
