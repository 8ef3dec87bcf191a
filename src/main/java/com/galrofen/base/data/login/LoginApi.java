/*
 * Builds the login-related requests for fixed server paths and returns BaseApi.send's Result
 * unchanged. The password, captcha and huawei-login calls create a plain POST request and send
 * their parameter map alongside it. wechatLogin also hands its map to RequestHelper.postRequest.
 * logout and isLogin pass null instead of a map. Login calls pass LoginBean.class to
 * RequestHelper; logout and isLogin pass BaseBean.class.
 */
package com.galrofen.base.data.login;

import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.http.BaseApi;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

import java.util.HashMap;

/**
 *
 * 登录
 */
public class LoginApi<T> extends BaseApi {

    /**
     * The map keys are the field names the request sends: loginName and loginPwd.
     */
    public Result<T> loginByPassword(String loginName, String loginPwd) {
        Request request = RequestHelper.postRequestPlain("/m/login", LoginBean.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginName", loginName);
        params.put("loginPwd", loginPwd);
        return super.send(request, params);
    }

    /**
     * The captcha goes under the key mobileCaptcha, not captcha.
     */
    public Result<T> loginByCaptcha(String mobile, String captcha) {
        Request request = RequestHelper.postRequestPlain("/v2/easyLogin", LoginBean.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("mobileCaptcha", captcha);
        return super.send(request, params);
    }

    /**
     * The keys openid and unionid are lowercase, unlike the camelCase argument names they come
     * from.
     */
    public Result<T> huaweiLogin(String openId, String nickname,
                                 String userIcon, String unionId) {
        Request request = RequestHelper.postRequestPlain("/m/v2/huawei-login", LoginBean.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("openid", openId);
        params.put("nickname", nickname);
        params.put("userIcon", userIcon);
        params.put("unionid", unionId);
        return super.send(request, params);
    }

    public Result<T> wechatLogin(String nickname, String gender,
                                 String userIcon, String phone, String email, String introduction,
                                 String address, String city, String unionId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("userIcon", userIcon);
        params.put("phone", phone);
        params.put("email", email);
        params.put("introduction", introduction);
        params.put("address", address);
        params.put("city", city);
        params.put("unionid", unionId);
        // Unlike the other calls, this params map goes both into postRequest and into send.
        Request request = RequestHelper.postRequest("/m/v2/wechat-login", params, LoginBean.class);
        return super.send(request, params);
    }

    /**
     * 退出登录
     */
    public Result<T> logout() {
        Request request = RequestHelper.postRequestPlain("/m/logout", BaseBean.class);
        // Passes null rather than an empty map, because logout sends no fields of its own.
        return super.send(request, null);
    }

    /**token过期检测*/
    public Result<T> isLogin() {
        Request request = RequestHelper.postRequestPlain("/m/is-login", BaseBean.class);
        return super.send(request, null);
    }

}
