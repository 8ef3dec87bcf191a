/*
 * Builds the mobile-number requests. Each method creates a plain POST request for one server path
 * with RequestHelper, puts its arguments into a body map and returns what the inherited
 * BaseApi.send gives for that request and body. MobileCallbackTask calls these methods from its
 * fetchResponse overrides, creating a new instance each time.
 */
package com.galrofen.base.data.mobile;

import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.MobileBindType;
import com.galrofen.base.http.BaseApi;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

import java.util.HashMap;
import java.util.Map;

public class MobileApi<T> extends BaseApi {

    /**
     * The new number and captcha go in the body under the keys newMobile and mobileCaptcha;
     * MobileBindPresenterImpl.bindMobile supplies them through MobileCallbackTask.
     */
    public Result<T> modifyMobile(String newMobile,String mobileCaptcha) {
        Request request = RequestHelper.postRequestPlain(
                "/v2/user/modifyMobile", BaseBean.class);
        Map<String, Object> body = new HashMap();
        body.put("newMobile", newMobile);
        body.put("mobileCaptcha", mobileCaptcha);
        return super.send(request,body);
    }

    public Result<T> fetchCaptchaWithoutImage(String phone) {
        Request request = RequestHelper.postRequestPlain(
                "/captcha/v2/phoneCaptchaWithOutImg", BaseBean.class);
        Map<String, Object> body = new HashMap();
        body.put("phone", phone);
        return super.send(request,body);
    }

    public Result<T> fetchCaptcha(String phone) {
        Request request = RequestHelper.postRequestPlain(
                "/captcha/v2/phoneCaptcha", BaseBean.class);
        Map<String, Object> body = new HashMap();
        body.put("phone", phone);
        return super.send(request,body);
    }

    public Result<T> isMobileBinded(String mobile) {
        Request request = RequestHelper.postRequestPlain(
                "/v3/user/isBindedMobile", MobileBindType.class);
        Map<String, Object> body = new HashMap();
        body.put("mobile", mobile);
        return super.send(request,body);
    }
}
