/*
 * Drives a login form with two modes held in loginType: 1 shows the phone and SMS code fields, and
 * 2 shows the account and password fields. The switch link toggles between them. Clicks arrive
 * through onViewClick, which validates the input and hands requests to a LoginPresenter. Its
 * callbacks return as onBaseResult for the code request, which starts a countdown on the request
 * button, and as onLoginSuccess or onError for the login. A code-200 login saves the typed
 * credentials and the user, opens MainPadActivity and posts the user object on the event bus.
 */
package com.elsaria.writing.pad.huawei.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.db.EmptyResultContract;
import com.galrofen.base.data.db.UserDataPresenter;
import com.galrofen.base.data.login.LoginContract;
import com.galrofen.base.data.login.LoginPresenter;
import com.elsaria.writing.pad.huawei.Countdown;
import com.elsaria.writing.pad.huawei.DateUtils;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.main.MainPadActivity;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.fragment_login_pass)
public class LoginPassFragment extends BaseFragment implements EmptyResultContract.EmptyResultView, LoginContract.View
{

    @BindView(R.id.iv_clear_user)
    ImageView iv_clear_user;
    @BindView(R.id.iv_clear_pass)
    ImageView iv_clear_pass;
    @BindView(R.id.iv_clear_ver_code)
    ImageView iv_clear_ver_code;
    @BindView(R.id.tv_get_ver)
    TextView tv_get_ver;
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_userPass)
    EditText etUserPass;
    @BindView(R.id.ed_ver_code)
    EditText ed_ver_code;
    @BindView(R.id.rl_pass)
    RelativeLayout rl_pass;
    @BindView(R.id.rl_ver_code)
    RelativeLayout rl_ver_code;
    @BindView(R.id.tv_login_type)
    TextView tv_login_type;
    @BindView(R.id.tv_switch_login)
    TextView tv_switch_login;

    /**
     * Sends the captcha request and both kinds of login request. This fragment is its view, so
     * results return through onBaseResult, onLoginSuccess and onError.
     */
    private LoginPresenter smsPresenter;
    /**
     * Persists every non-null login response handed to onLoginSuccess, and reports back to this
     * fragment through showError5.
     */
    private UserDataPresenter userPresenter;
    /**
     * Collects what doLogin read from the form, for saving after a code-200 login. It is never
     * cleared, so keys from an earlier attempt in this fragment remain when it is saved, such as
     * login_pass after a switch to phone mode.
     */
    private Map<String, String> loginParams = new HashMap<>();
    /**
     * Every branch that reads this treats 1 as phone plus SMS code and any other value as account
     * plus password.
     */
    private int loginType = 1;        //默认手机验证码登录
    private Countdown countdown;
    /**
     * Length passed to Countdown.start once a code request succeeds. onTick shows the seconds left
     * until onFinish re-enables the button.
     */
    private int countdownSeconds = 120;

    public LoginPassFragment()
    {
    }

    public static LoginPassFragment newInstance()
    {    //1.该方法便于实例化
        LoginPassFragment fragment = new LoginPassFragment();
        return fragment;
    }


    @Override
    protected void initData()
    {
        smsPresenter = new LoginPresenter(this);
        userPresenter = new UserDataPresenter(this);
    }

    @Override
    protected String getPageName()
    {
        return getClass().getSimpleName();
    }

    @Override
    protected void initView()
    {
        // The watchers are attached before the saved text is set below, so a restored name or
        // password already shows its clear icon.
        bindTextWatchers();

        String account_name = AppPreferences.getPref("login_name");
        String account_pass = AppPreferences.getPref("login_pass");
        // Only an all-digit saved name such as 13800000000 selects mode 1. Both other branches
        // pick 2, so an email address or a mixed name like user01 opens in password mode.
        if (DateUtils.isEmail(account_name)) {
            loginType = 2;
        } else if (TextUtils.isDigitsOnly(account_name)) {
            loginType = 1;
        } else {
            loginType = 2;
        }
        etUserName.setText(account_name);
        etUserPass.setText(account_pass);

        // Runs after loginType is settled from the saved name, so the visible fields match that
        // mode.
        updateLoginTypeUi();

        // Created only here, so onDestroy finds it null if initView never ran.
        countdown = new Countdown();
        countdown.setListener(new Countdown.CountdownListener()
        {
            @Override
            public void onTick(int timeLeft)
            {
                String msg = String.format("剩余时间%d S", timeLeft);
                // The view can already be null when a tick or finish arrives, and the update is
                // then skipped.
                if (tv_get_ver != null) {
                    tv_get_ver.setText(msg);
                }
            }

            @Override
            public void onFinish()
            {
                if (tv_get_ver != null) {
                    tv_get_ver.setEnabled(true);
                    tv_get_ver.setText("重新获取验证码");
                }
            }
        });
    }

    /**
     * 更新是手机验证码登录还是用户名登录
     */
    private void updateLoginTypeUi() {
        // Only visibility, labels and the hint change. Text already typed is kept, and the hidden
        // field keeps its value while hidden.
        if (loginType == 1) {        //手机登录
            rl_pass.setVisibility(View.GONE);
            rl_ver_code.setVisibility(View.VISIBLE);
            tv_login_type.setText("手机号验证码登录");
            tv_switch_login.setText("账号密码登录");
            etUserName.setHint("请输入手机号");
        } else {
            rl_ver_code.setVisibility(View.GONE);
            rl_pass.setVisibility(View.VISIBLE);
            tv_login_type.setText("账号密码登录");
            tv_switch_login.setText("手机验证码登录");
            etUserName.setHint("请输入登录账号");
        }
    }

    /**
     * Opens PublicWebViewActivity with a page address under mPublicUrl and a title under mTitle.
     * Type 1 gives the service agreement and any other value gives the disclaimer.
     */
    private void openProtocol(int type) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PublicWebViewActivity.class);
        Bundle bundle = new Bundle();
        if (type == 1) {
            bundle.putString("mPublicUrl", "https://portal.example/protocol/app");
            bundle.putString("mTitle", "服务协议");
        } else {
            bundle.putString("mPublicUrl", "https://portal.example/protocol/write");
            bundle.putString("mTitle", "免责声明");
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Gives the three inputs the same watcher logic. After every edit, the field's clear icon is
     * shown when the trimmed text is non-empty and hidden otherwise, so a field holding only
     * spaces hides its icon.
     */
    private void bindTextWatchers()
    {
        etUserName.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String trim = s.toString().trim();
                if (!TextUtils.isEmpty(trim))
                {
                    // Visibility is set only when it differs from the wanted state, so typing more
                    // characters leaves an already visible icon untouched.
                    if (iv_clear_user.getVisibility() != View.VISIBLE)
                    {
                        iv_clear_user.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    if (iv_clear_user.getVisibility() == View.VISIBLE)
                    {
                        iv_clear_user.setVisibility(View.GONE);
                    }
                }
            }
        });

        etUserPass.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String trim = s.toString().trim();
                if (!TextUtils.isEmpty(trim))
                {
                    if (iv_clear_pass.getVisibility() != View.VISIBLE)
                    {
                        iv_clear_pass.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    if (iv_clear_pass.getVisibility() == View.VISIBLE)
                    {
                        iv_clear_pass.setVisibility(View.GONE);
                    }
                }
            }
        });

        ed_ver_code.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String trim = s.toString().trim();
                if (!TextUtils.isEmpty(trim))
                {
                    if (iv_clear_ver_code.getVisibility() != View.VISIBLE)
                    {
                        iv_clear_ver_code.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    if (iv_clear_ver_code.getVisibility() == View.VISIBLE)
                    {
                        iv_clear_ver_code.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * Dispatches by view id for the eight views bound to it. Clearing a field here fires its
     * watcher, which hides the clear icon again.
     */
    @OnClick({R.id.iv_clear_ver_code, R.id.iv_clear_pass, R.id.iv_clear_user, R.id.btn_commit
            , R.id.tv_get_ver,R.id.tv_switch_login,R.id.tv_service,R.id.tv_relief})
    protected void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_service:
                openProtocol(1);
                break;
            case R.id.tv_relief:
                openProtocol(2);
                break;
            case R.id.iv_clear_ver_code:
                ed_ver_code.setText("");
                break;
            case R.id.iv_clear_pass:
                etUserPass.setText("");
                break;
            case R.id.iv_clear_user:
                etUserName.setText("");
                break;
            case R.id.btn_commit:
                doLogin();
                break;
            case R.id.tv_get_ver:      //获取验证码
                // The code is requested for whatever is in the name field, in either mode. An
                // empty value shows a toast, and no loading indicator or request follows.
                String userName = etUserName.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showDefaultToast(getActivity(), "手机号不能为空");
                } else {
                    showLoadingWithMessage("");
                    smsPresenter.getCaptcha(userName);
                }
                break;
            case R.id.tv_switch_login:
                // Toggles 1 to 2 and any other value to 1, then refreshes the visible fields.
                if (loginType == 1) {
                    loginType = 2;
                } else {
                    loginType = 1;
                }
                updateLoginTypeUi();
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stopping the countdown keeps its listener from updating the button after the fragment is
        // destroyed.
        if (countdown != null)
        {
            countdown.stop();
        }
    }

    /**
     * 登录请求
     */
    private void doLogin()
    {
        // Validation stops at the first empty value: the name first, then the SMS code in mode 1
        // or the password otherwise. Each case shows its own toast and sends no request.
        String login_name = etUserName.getText().toString().trim();
        if (TextUtils.isEmpty(login_name))
        {
            String msg = "请输入登录账号";
            if (loginType == 1) {
                msg = "请输入登录手机号";
            }
            ToastUtils.showDefaultToast(getActivity(), msg);
            return;
        }
        if (loginType == 1) {       //手机号登录
            String verCode = ed_ver_code.getText().toString().trim();
            if (TextUtils.isEmpty(verCode)) {
                ToastUtils.showDefaultToast(getActivity(), "验证码不能为空");
                return;
            }

            // In phone mode only the name is stored, and the SMS code itself is never saved.
            loginParams.put("login_name", login_name);
            showLoadingWithMessage("登录中...");
            smsPresenter.loginByCaptcha(login_name, verCode);
            Map<String, Object> params = new HashMap<>();
            params.put("login_name", login_name);
            // The analytics event records only the name, under login_ui_message for phone mode and
            // login_ui_account for password mode.
            MobclickAgent.onEventObject(getActivity(), "login_ui_message", params);
            return;
        } else {     //账号密码登录
            String login_pass = etUserPass.getText().toString().trim();
            if (TextUtils.isEmpty(login_pass)) {
                ToastUtils.showDefaultToast(getActivity(), "密码不能为空");
                return;
            }

            loginParams.put("login_name", login_name);
            // Stored under login_pass, the key initView reads back to refill the password field on
            // the next visit.
            loginParams.put("login_pass", login_pass);
            showLoadingWithMessage("登录中...");
            smsPresenter.loginByPassword(login_name, login_pass);
            Map<String, Object> params = new HashMap<>();
            params.put("login_name", login_name);
            MobclickAgent.onEventObject(getActivity(), "login_ui_account", params);
            return;
        }
    }

    /**
     * A null response is ignored, and any other response is persisted through userPresenter
     * whatever its code. Code 200 saves loginParams and the user object, opens MainPadActivity and
     * posts the user object, which LoginActivity receives to finish itself. Other codes toast the
     * server message.
     */
    @Override
    public void onLoginSuccess(LoginBean loginBean)
    {
        if (loginBean == null) return;
        userPresenter.saveLogin(loginBean);
        if (loginBean.getCode() == 200) {
            //保存登录信息
            AppPreferences.putPrefs(loginParams);
            AppPreferences.saveLoginUser(loginBean.getUserObj());

            Intent intent2 = new Intent();
            intent2.setClass(getActivity(), MainPadActivity.class);
            startActivity(intent2);
            //发送事件
            EventBus.getDefault().post(loginBean.getUserObj());
        } else {
            ToastUtils.showToastWithFlag(getActivity(), loginBean.getMsg(), false);
        }
    }

    @Override
    public void showError5(int code, String message)
    {
        // Results from userPresenter are only logged, with no effect on the screen.
        LogUtils.logDebug("保存数据状态--->" + code + "-----------" + message);
    }

    @Override
    public void onError(int code, String error, String tag)
    {
        // The loading indicator closes for every error. Code 200 then returns silently, and any
        // other code toasts the error text.
        dismissLoading();
        if (code == 200) return;
        ToastUtils.showToast((Context) getActivity(), error);
    }

    /**
     * 获取验证码结果
     */
    @Override
    public void onBaseResult(BaseBean baseBean) {
        // A null result or a non-200 code toasts a failure message and leaves the button enabled.
        // On 200 the button is disabled for the 120-second countdown, and onFinish re-enables it.
        if (baseBean == null || baseBean.getCode() != 200) {
            ToastUtils.showDefaultToast(getActivity(), baseBean == null ? "获取验证码失败" : baseBean.getMsg());
            return;
        }
        tv_get_ver.setEnabled(false);
        countdown.start(countdownSeconds);
    }
}
