/*
 * Builds requests for two unbind endpoints and a user-profile update, and hands each to
 * BaseApi.send, which returns a Result typed by the caller's T. The two unbind calls are built
 * with RequestHelper.getRequest and sent with null parameters. The profile update is built with
 * postRequestPlain and carries four named fields.
 */
package com.galrofen.base.data.unbind;

import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.UserUnBind;
import com.galrofen.base.http.BaseApi;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

import java.util.HashMap;
import java.util.Map;

public class UnBindApi<T> extends BaseApi {

    public Result<T> requestUnBindHuawei() {

        return super.send(RequestHelper.getRequest("/m/client/unBindHuawei", UserUnBind.class), null);
    }

    public Result<T> requestUnBindWechat() {
        return super.send(RequestHelper.getRequest("/m/client/unBindWechat", UserUnBind.class), null);
    }


    /**
     * All four keys are put even when a value is null, since HashMap accepts null values.
     */
    public Result<T> updateUserInfo(String region, String nickname, String gender, String headPath) {
        Request request2 =
                RequestHelper.postRequestPlain("/m/client/update-user-info", BaseBean.class);
        Map<String, Object> params = new HashMap<>();
        params.put("region", region);
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("headPath", headPath);

        return super.send(request2, params);
    }

}
