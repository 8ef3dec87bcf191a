/*
 * Offers two third-party logins. The Huawei path creates a com.huawei.b.b.a with the host activity
 * in initView and calls its a method with this fragment and a callback; onActivityResult is
 * forwarded to that object. The WeChat path calls ShareAuth.authorize and turns the returned
 * profile map into a LoginWxBody. Either path sends the profile to a ThirdPartyLoginPresenter,
 * whose onLoginSuccess persists the response. On code 200 it also saves the user, opens
 * MainPadActivity and posts the user object for LoginActivity.
 */
package com.elsaria.writing.pad.huawei.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.torletor.share.ShareAuth;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.db.EmptyResultContract;
import com.galrofen.base.data.db.UserDataPresenter;
import com.galrofen.base.data.login.ThirdPartyLoginContract;
import com.galrofen.base.data.login.ThirdPartyLoginPresenter;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.main.MainPadActivity;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.fragment_login_third)
public class LoginThirdFragment extends BaseFragment implements EmptyResultContract.EmptyResultView, ThirdPartyLoginContract.View
{
    /**
     * Built in initData. Both login paths pass the collected profile to it, and its results return
     * to onLoginSuccess and onError.
     */
    private ThirdPartyLoginPresenter thirdPresenter;
    private UserDataPresenter userPresenter;
    /**
     * Stays null until initView, and loginWithHuawei does nothing while it is null.
     */
    private com.huawei.b.b.a huaweiAuth;

    public LoginThirdFragment()
    {

    }

    public static LoginThirdFragment newInstance()
    {    //1.该方法便于实例化
        LoginThirdFragment fragment = new LoginThirdFragment();
        return fragment;
    }

    @Override
    protected void initData()
    {
        thirdPresenter = new ThirdPartyLoginPresenter(this);
        userPresenter = new UserDataPresenter(this);
    }

    @Override
    protected void initView()
    {
        huaweiAuth = new com.huawei.b.b.a(getActivity());
    }

    @OnClick({R.id.tv_login_huawei, R.id.tv_login_weixin})
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_login_huawei:
                loginWithHuawei();
                break;
            case R.id.tv_login_weixin:
                loginWithWeixin();
                break;
        }
    }

    //华为账号登录
    private void loginWithHuawei()
    {
        final Map<String, Object> params = new HashMap<>();
        // The null check comes before showLoadingWithMessage, so no loading indicator is opened
        // when huaweiAuth is missing.
        if (huaweiAuth == null) return;
        showLoadingWithMessage("");
        huaweiAuth.a(LoginThirdFragment.this, new com.huawei.b.b.b()
        {
            @Override
            public void a(int code, String... result)
            {
                String displayName = result[0];            //华为昵称
                String openId = result[1];
                String gender = result[2];
                String photoUrl = result[3];
                thirdPresenter.loginHuawei(openId, displayName, gender, photoUrl);
                params.put("nickname", displayName);
                params.put("status", "success");
                params.put("openid", openId);
                MobclickAgent.onEventObject(getActivity(), "login_ui_hw", params);
            }

            @Override
            public void a(int code, String errMsg)
            {
                // The error overload closes the loading indicator and toasts the message. It
                // records the same event with an empty nickname and openid, and the message as
                // status.
                dismissLoading();
                ToastUtils.showDefaultToast(getActivity(), errMsg);

                params.put("nickname", "");
                params.put("status", ""+errMsg);
                params.put("openid", "");
                MobclickAgent.onEventObject(getActivity(), "login_ui_hw", params);
                LogUtils.logDebug("错误码-->" + Thread.currentThread().getName() + "-----" + code);
            }
        });
    }

    /**
     * 华为授权登录回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (huaweiAuth != null)
        {
            // Every result is forwarded without checking requestCode, so huaweiAuth receives the
            // results of any request started from this fragment.
            huaweiAuth.a(requestCode, resultCode, data);
        }
    }

    @Override
    protected String getPageName()
    {
        return getClass().getSimpleName();
    }


    private void loginWithWeixin()
    {
        /***
         * 获取授权相关信息
         */
        showLoadingWithMessage("");
        ShareAuth.authorize(this.getActivity(), SHARE_MEDIA.WEIXIN, new ShareAuth.AuthCallback()
        {
            @Override
            public void onSuccess(Map<String, String> infoMap)
            {
                // When infoMap is null, no login request and no analytics event follow.
                if (infoMap != null)
                {
                    LoginWxBody body = new LoginWxBody();
                    // openid goes only into the analytics event below. unionid, kept in remark, is
                    // what reaches loginWeixin.
                    if (infoMap.containsKey("openid"))
                    {
                        body.openid = infoMap.get("openid");
                    }
                    if (infoMap.containsKey("unionid"))
                    {
                        body.remark = infoMap.get("unionid");//微信用户唯一标识符
                    }
                    String address = "";
                    // Joins country, province and city with no separator, skipping absent keys:
                    // China, Guangdong and Shenzhen give ChinaGuangdongShenzhen. A key present
                    // with a null value appends the text null.
                    StringBuilder addressBuilder = new StringBuilder();
                    if (infoMap.containsKey("country"))
                    {
                        String country = infoMap.get("country");
                        addressBuilder.append(country);
                    }
                    if (infoMap.containsKey("province"))
                    {
                        String province = infoMap.get("province");
                        addressBuilder.append(province);
                    }
                    if (infoMap.containsKey("city"))
                    {
                        String city = infoMap.get("city");
                        body.city = city;
                        addressBuilder.append(city);
                    }
                    address = addressBuilder.toString();
                    body.address = address;
                    String userIcon = "";
                    // profile_image_url wins, and iconurl is used only when that value is empty or
                    // absent.
                    if (infoMap.containsKey("profile_image_url"))
                    {
                        userIcon = infoMap.get("profile_image_url");
                    }
                    if (TextUtils.isEmpty(userIcon) && infoMap.containsKey("iconurl"))
                    {
                        userIcon = infoMap.get("iconurl");
                    }
                    body.userIcon = userIcon;

                    if (infoMap.containsKey("gender"))
                    {
                        String gender = infoMap.get("gender");
                        body.gender = gender;
                    }

                    String nickName = "";
                    // The nickname follows the same fallback, from screen_name to name.
                    if (infoMap.containsKey("screen_name")) nickName = infoMap.get("screen_name");
                    if (TextUtils.isEmpty(nickName) && infoMap.containsKey("name")) {
                        nickName = infoMap.get("name");
                    }

                    body.nickname = nickName;
                    // Phone, email and introduction are always sent as empty strings.
                    body.phone = "";
                    body.email = "";
                    body.introduction = "";

                    thirdPresenter.loginWeixin(body.nickname, body.gender, body.userIcon, body.phone, body.email, body.introduction, body.address, body.city, body.remark);
                    Map<String, Object> params = new HashMap<>();
                    params.put("nickname", body.nickname);
                    params.put("status", "success");
                    params.put("openid", body.openid);
                    MobclickAgent.onEventObject(getActivity(), "login_ui_wx", params);
                }

            }

            @Override
            public void onFailure(String msg, int code)
            {
                dismissLoading();
                ToastUtils.showToastWithFlag(LoginThirdFragment.this.getActivity(), msg, false);
            }
        });
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean)
    {
        // The response is logged, then persisted whatever its code. Typed credentials are not
        // saved here; code 200 saves only the user object before opening MainPadActivity and
        // posting it.
        LogUtils.logError("loginBean==loginBean-->" + loginBean.toString());
        userPresenter.saveLogin(loginBean);
        if (loginBean.getCode() == 200)
        {
            //保存登录信息
            AppPreferences.saveLoginUser(loginBean.getUserObj());
            Intent intent = new Intent();
            intent.setClass(this.getActivity(), MainPadActivity.class);
            startActivity(intent);
            EventBus.getDefault().post(loginBean.getUserObj());
        }
        else
        {
            ToastUtils.showToastWithFlag(this.getActivity(), loginBean.getMsg(), false);
        }
    }

    @Override
    public void showError5(int code, String message)
    {

    }

    @Override
    public void onError(int code, String error, String tag)
    {
        // Errors only close the loading indicator, and no message is shown.
        dismissLoading();
    }

}
