/*
 * Sends a plain POST with no parameters to the account endpoint and expects a UserAccountBean; the
 * caller's T should match that bean.
 */
package com.galrofen.base.data.user;

import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.http.BaseApi;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

public class AccountApi<T> extends BaseApi {
    public Result<T> getAccount(){
        Request apiRequest=RequestHelper.postRequestPlain("/m/account/my-account", UserAccountBean.class);
        return super.send(apiRequest,null);
    }
}
