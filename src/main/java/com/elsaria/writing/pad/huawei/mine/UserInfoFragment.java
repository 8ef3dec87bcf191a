/*
 * Shows and edits the signed-in user's profile: nickname, gender, avatar, mobile, email, region
 * and linked WeChat and Huawei accounts. On resume it loads the stored user record by the saved
 * login id, and the presenters report back through the view-interface callbacks below, which
 * update the shared fields (userObj, mobile, nickname, genderCode, headPath, address) and redraw
 * through updateUserView. Nickname, gender and avatar edits change userObj first and then send one
 * profile update carrying address, nickname, genderCode and headPath. Bind and unbind prompts are
 * keyed by an action type (1 Huawei, 2 WeChat, 3 email, 4 phone), and phone binding runs an
 * availability check, then a captcha request, then the bind call.
 */
package com.elsaria.writing.pad.huawei.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torletor.share.ShareAuth;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.ImageUpload;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.bean.MobileBindType;
import com.galrofen.base.data.bean.UserUnBind;
import com.galrofen.base.data.db.ContentContract;
import com.galrofen.base.data.db.DbUserObjBean;
import com.galrofen.base.data.db.EmptyResultContract;
import com.galrofen.base.data.db.UserDataPresenter;
import com.galrofen.base.data.db.UserObjContract;
import com.galrofen.base.data.db.UserObjPresenterImpl;
import com.galrofen.base.data.db.ContentPresenterImpl;
import com.galrofen.base.data.image.ImageLoader;
import com.galrofen.base.data.mobile.MobileBindContract;
import com.galrofen.base.data.mobile.MobileBindPresenterImpl;
import com.galrofen.base.data.mobile.MobileBindStatusContract;
import com.galrofen.base.data.mobile.MobileBindStatusPresenterImpl;
import com.galrofen.base.data.login.ThirdPartyLoginContract;
import com.galrofen.base.data.login.ThirdPartyLoginPresenter;
import com.galrofen.base.data.unbind.UnBindContract;
import com.galrofen.base.data.unbind.UnBindPresenter;
import com.galrofen.base.data.upload.PhotoUploadContract;
import com.galrofen.base.data.upload.PhotoUploadPresenter;
import com.galrofen.base.data.user.UserInfoContract;
import com.galrofen.base.data.user.UserInfoPresenter;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.ActionListener;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.EventReporter;
import com.elsaria.writing.pad.huawei.base.StateListener;
import com.elsaria.writing.pad.huawei.event.ImagePhotoEvent;
import com.elsaria.writing.pad.huawei.event.LogoutUser;
import com.elsaria.writing.pad.huawei.event.UploadImageTwoEvent;
import com.elsaria.writing.pad.huawei.images.UserInfoPhotoActivity;
import com.elsaria.writing.pad.huawei.login.LoginActivity;
import com.elsaria.writing.pad.huawei.login.LoginWxBody;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import com.elsaria.writing.pad.huawei.widget.BindMobileDialog;
import com.elsaria.writing.pad.huawei.widget.CommonDialog;
import com.elsaria.writing.pad.huawei.widget.InputDialog;
import com.elsaria.writing.pad.huawei.widget.ModifyMobileDialog;
import com.elsaria.writing.pad.huawei.widget.SexSelectDialog;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息页面
 */
@ContentView(R.layout.fragment_user_info)
public class UserInfoFragment extends BaseFragment implements
        EmptyResultContract.EmptyResultView,
        ContentContract.ContentView2,
        UserObjContract.UserObjView,
        MobileBindStatusContract.MobileBindStatusView,
        MobileBindContract.MobileBindView,
        ThirdPartyLoginContract.View,
        UnBindContract.View,
        PhotoUploadContract.View,
        UserInfoContract.UserInfoView {
    //数据接口
    private ContentPresenterImpl userQueryPresenter;
    /**
     * Each presenter is built in initData with this fragment as its view, so its results come back
     * through the matching interface methods implemented further down.
     */
    private UnBindPresenter unBindPresenter;
    private ThirdPartyLoginPresenter thirdPartyLoginPresenter;
    private UserObjPresenterImpl userObjPresenter;
    private UserDataPresenter userDataPresenter;
    private UserInfoContract.UserInfoPresenterContract userInfoPresenter;
    private MobileBindContract.MobileBindPresenter mobileBindPresenter;
    private MobileBindStatusContract.MobileBindStatusPresenter mobileBindStatusPresenter;

    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.tv_email)
    TextView tv_email;

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;

    @BindView(R.id.tv_gender)
    TextView tv_gender;

    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;

    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_region)
    TextView tv_region;

    @BindView(R.id.ll_weixin)
    LinearLayout ll_weixin;
    @BindView(R.id.tv_weixin)
    TextView tv_weixin;

    @BindView(R.id.ll_huawei)
    LinearLayout ll_huawei;
    @BindView(R.id.tv_huawei)
    TextView tv_huawei;

    /**
     * These fields mirror userObj and are refreshed by updateUserView; the profile update requests
     * send them as they stand, so an edit changes one value and resends the rest unchanged.
     */
    private String nickname;
    private String headPath;
    private String genderName;
    /**
     * updateUserView keeps genderCode at "", "male" or "female", and this code is what
     * updateUserInfo receives, while genderName holds the displayed 男 or 女 text written into
     * userObj.
     */
    private String genderCode = "";
    private String mobile;
    /**
     * The number sent with the last bind or change request; showBindResult stores it on success.
     */
    private String newMobile;
    private String email;
    private String address;
    /**
     * Working copy of the user, set by showContent, an unbind result, a login result or a bus
     * event; the edit handlers call its setters directly, so they rely on it already being set.
     */
    private LoginBean.UserObjBean userObj;  //保存修改用户信息

    private LoginBean.HuaweiBean huaweiBean; //华为用户
    private LoginBean.WeiXinBean weiXinBean; //微信用户
    private SexSelectDialog sexSelectDialog;
    private PhotoUploadPresenter photoUploadPresenter;
    /**
     * 0 selects the bind dialog when no mobile is bound and 1 the modify dialog otherwise;
     * showPhoneDialog recomputes it from its argument on every call.
     */
    private int phoneDialogMode = 0;
    /**
     * Both phone dialogs are built once and then reused, and they stay reachable from the result
     * callbacks, which start or stop their captcha countdowns and dismiss them after a bind.
     */
    private ModifyMobileDialog modifyMobileDialog;
    private BindMobileDialog bindMobileDialog;

    public static UserInfoFragment newInstance() {
        UserInfoFragment fragment = new UserInfoFragment();
        return fragment;
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void initData() {
        //数据接口
        userQueryPresenter = new ContentPresenterImpl(this);
        unBindPresenter = new UnBindPresenter(this);
        thirdPartyLoginPresenter = new ThirdPartyLoginPresenter(this);
        userObjPresenter = new UserObjPresenterImpl(this);
        userDataPresenter = new UserDataPresenter(this);
        userInfoPresenter = new UserInfoPresenter(this);
        mobileBindPresenter = new MobileBindPresenterImpl(this);
        photoUploadPresenter = new PhotoUploadPresenter(this);
        mobileBindStatusPresenter = new MobileBindStatusPresenterImpl(this);
    }

    @Override
    protected void initView() {
        // bindHuawei and onActivityResult both skip their work while huaweiAuth is still null, so
        // they depend on this running first.
        huaweiAuth = new com.huawei.b.b.a(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty stored login id counts as logged out; otherwise the stored record is queried,
        // and the answer arrives in showContent.
        String userId = AppPreferences.getPref("user_login_id");
        if (TextUtils.isEmpty(userId)) { //未登录状态
            onNoUser();
        } else {
            userQueryPresenter.queryUserObj(userId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to huaweiAuth with its requestCode, resultCode and data,
        // unfiltered; before initView has run the result is not passed on.
        if (huaweiAuth != null) {
            huaweiAuth.a(requestCode, resultCode, data);
        }
    }

    @OnClick({2131755493, 2131755502, 2131755505, 2131755508, 2131755496, 2131755499, 2131755511, 2131755513})
    public void widgetClick(View view) {
        // Every handled row requires a login first, so a logged-out tap on any of them only opens
        // LoginActivity and the switch below never runs.
        if (!AppPreferences.isLoggedIn()) {
            LoginActivity.start(getActivity());
            return;
        }
        switch (view.getId()) {
            case R.id.rl_header:
                if (AppPreferences.isLoggedIn()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), UserInfoPhotoActivity.class);
                    startActivity(intent);
                } else {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.rl_nickname:
                showNicknameDialog();
                break;
            case R.id.rl_gender:
                showGenderDialog();
                break;
            // An empty mobile leads to a bind prompt; a bound one leads to a prompt showing the
            // number with a 更换 button. Both paths pass action type 4.
            case R.id.ll_phone:
                if (TextUtils.isEmpty(mobile)) { //用户还没有绑定手机
                    showBindConfirmDialog("是否要绑定手机号？", 4);
                } else { //用户已经绑定手机
                    showUnbindConfirmDialog("已绑定手机号 " + mobile, 4);
                }
                break;
            case R.id.ll_email:
                if (TextUtils.isEmpty(email)) {
                    showBindConfirmDialog("是否要绑定邮箱？", 3);
                } else {
                    showUnbindConfirmDialog("已绑定邮箱 " + email, 3);
                }
                break;
            case R.id.ll_huawei:
                // Huawei and WeChat state is read from userObj at tap time rather than from the
                // cached beans, and a null userObj makes the tap do nothing. An account counts as
                // bound only when its bean is non-null with a non-empty openId.
                if (userObj != null) {
                    LoginBean.HuaweiBean bean = userObj.getHUAWEI();
                    if (bean != null && !TextUtils.isEmpty(bean.getOpenId())) { //华为已绑定
                        showUnbindConfirmDialog("已绑定华为帐号 " + bean.getNickName(), 1);
                    } else { //华为未绑定
                        showBindConfirmDialog("是否要绑定华为帐号？", 1);
                    }
                }
                break;
            case R.id.ll_weixin:
                if (userObj != null) {
                    LoginBean.WeiXinBean bean = userObj.getWEIXIN();
                    if (bean == null || TextUtils.isEmpty(bean.getOpenId())) {  //微信未绑定
                        showBindConfirmDialog("是否要绑定微信号？", 2);
                    } else {
                        showUnbindConfirmDialog("已绑定微信 " + bean.getNickName(), 2);
                    }
                }
                break;
        }
    }

    /**
     * 用户修改昵称
     */
    private void showNicknameDialog() {
        InputDialog dialog = new InputDialog.Builder(getActivity())
                .setTitle("修改昵称")
                .setInputText(nickname)
                .setNameLabel("昵称")
                .setCallback(new ActionListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onAccept(String... args) {
                        // The new nickname is written into userObj before the request, because
                        // showResult persists userObj as it stands; address, genderCode and
                        // headPath go out with their cached values.
                        nickname = args[0];
                        userObj.setNickname(nickname);
                        showLoading();
                        userInfoPresenter.updateUserInfo(address, nickname, genderCode, headPath);
                    }
                }).setShowVerCode(false)
                .build();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        dialog.show();
    }

    /**
     * 用户设置性别
     */
    private void showGenderDialog() {
        if (sexSelectDialog == null) {
            // The dialog is seeded with genderCode only on its first build, and later calls reuse
            // the same instance. Each radio case sets both the code sent to the server and the
            // display name stored in userObj, then closes the dialog and sends the update.
            sexSelectDialog = new SexSelectDialog.Builder(getActivity())
                    .setSex(genderCode)
                    .setCheckedListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int i) {
                            switch (i) {
                                case R.id.rb_male:
                                    genderCode = "male";
                                    genderName = "男";
                                    sexSelectDialog.dismiss();
                                    userObj.setGender(genderName);
                                    showLoading();
                                    userInfoPresenter.updateUserInfo(address, nickname, genderCode, headPath);
                                    break;
                                case R.id.rb_female:
                                    genderCode = "female";
                                    genderName = "女";
                                    sexSelectDialog.dismiss();
                                    userObj.setGender(genderName);
                                    showLoading();
                                    userInfoPresenter.updateUserInfo(address, nickname, genderCode, headPath);
                                    break;
                            }
                        }
                    }).build();
        }
        sexSelectDialog.show();
    }

    private void showBindConfirmDialog(String message, final int actionType) {
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity())
                .setCancelable(false).setContent(message)
                .setShowCancel(true).setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setListener(new StateListener() {
                    @Override
                    public void onShow() {
                        // Only types 1, 2 and 4 have a branch here. Type 4 passes the current
                        // mobile, which is empty on this path, so showPhoneDialog opens the bind
                        // dialog.
                        switch (actionType) {
                            case 1: //绑定华为
                                bindHuawei();
                                break;
                            case 2: //绑定微信
                                bindWeixin();
                                break;
                            case 4: //绑定手机
                                showPhoneDialog(mobile);
                                break;
                        }
                    }

                    @Override
                    public void onHide() {

                    }
                }).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        builder.create().show();
    }

    private void showPhoneDialog(String currentPhone) {
        // The mode depends only on whether the given number is empty; for example, "" selects the
        // bind dialog and "13800000000" selects the modify dialog.
        if (TextUtils.isEmpty(currentPhone)) {
            phoneDialogMode = 0;
        } else {
            phoneDialogMode = 1;
        }
        if (phoneDialogMode == 0) {
            // The callback is attached once, when the dialog is first built, so it must read outer
            // state at call time rather than capture it.
            if (bindMobileDialog == null) {
                BindMobileDialog.Builder builder = new BindMobileDialog.Builder(getActivity());
                builder.setCallback(new EventReporter() {
                    @Override
                    public void report(String event, String... args) {
                        // This local mobile shadows the field and holds the number typed in the
                        // dialog. For "bind_type", args[1] is the code, and both values are
                        // checked for emptiness before the loader appears.
                        String mobile = args[0];
                        switch (event) {
                            case "bind_type":
                                String validateCode = args[1];
                                if (TextUtils.isEmpty(mobile)) {
                                    ToastUtils.showDefaultToast(getActivity(), "手机号不能为空");
                                    return;
                                }
                                if (TextUtils.isEmpty(validateCode)) {
                                    ToastUtils.showDefaultToast(getActivity(), "验证码不能为空");
                                    return;
                                }
                                showLoadingWithMessage("");
                                // The typed number is kept so that showBindResult can write it
                                // into userObj once the server accepts the bind.
                                UserInfoFragment.this.newMobile = mobile;
                                mobileBindPresenter.bindMobile(mobile, validateCode);
                                break;
                            case "get_ver"://发送绑定手机验证码,主要判断手机号是否被绑定
                                if (TextUtils.isEmpty(mobile)) {
                                    ToastUtils.showDefaultToast(getActivity(), "手机号不能为空");
                                    return;
                                }
                                showLoadingWithMessage("");
                                // The "MobileBindDialog" tag comes back in showBindStatus, which
                                // requests a bind captcha only when the number is not already in
                                // use.
                                mobileBindStatusPresenter.checkMobileBinded(mobile, "MobileBindDialog");
                                break;
                            case "get_quanyi":
                                // Opens the terms page in the in-app web view, passing the page
                                // address, its title and view type 1 through the extras bundle.
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), PublicWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("mPublicUrl", "https://app.example/static/html/yxzc/index.html");
                                bundle.putString("mTitle", "用户使用权益");
                                bundle.putInt("m_webview_type", 1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            default:
                                // Any other event simply shows args[0] as a toast.
                                ToastUtils.showDefaultToast(getActivity(), mobile);
                                break;
                        }
                    }
                });
                bindMobileDialog = builder.build();
            }
            if (!bindMobileDialog.isShowing()) {
                bindMobileDialog.show();
            }
        } else if (phoneDialogMode == 1) {
            if (modifyMobileDialog == null) {
                ModifyMobileDialog.Builder builder = new ModifyMobileDialog.Builder(getActivity());
                builder.setCallback(new EventReporter() {
                    @Override
                    public void report(String event, String... args) {
                        switch (event) {
                            case "modify_type":
                                String currentMobile = args[0];
                                // The user must retype the currently bound number. It is compared
                                // against the field mobile as it is at call time, and only a match
                                // lets args[1] (the new number) and args[2] (the code) go to
                                // bindMobile.
                                if (!TextUtils.equals(currentMobile, mobile)) {
                                    ToastUtils.showToastWithFlag(getActivity(), "当前手机号不正确", false);
                                    return;
                                }
                                String newMobile = args[1];
                                String code = args[2];
                                showLoading();
                                UserInfoFragment.this.newMobile = newMobile;
                                mobileBindPresenter.bindMobile(newMobile, code);
                                break;
                            case "get_ver":
                                // currentMobile is the local declared in the "modify_type" case,
                                // because a switch block shares one scope. The availability check
                                // targets the new number in args[1], and its tag
                                // "MobileModifyDialog" makes showBindStatus request the unbind
                                // captcha.
                                currentMobile = args[0];
                                if (!TextUtils.equals(currentMobile, mobile)) {
                                    ToastUtils.showToastWithFlag(getActivity(), "当前手机号不正确", false);
                                    return;
                                }
                                showLoading();
                                newMobile = args[1];
                                mobileBindStatusPresenter.checkMobileBinded(newMobile, "MobileModifyDialog");
                                break;
                        }
                    }
                });
                modifyMobileDialog = builder.build();
            }
            if (!modifyMobileDialog.isShowing()) {
                modifyMobileDialog.show();
            }
            // The current phone is set on every open, including reuse of a cached dialog, so the
            // dialog reflects the latest mobile field.
            modifyMobileDialog.setCurrentPhone(mobile);
        }
    }

    private void showUnbindConfirmDialog(String message, final int actionType) {
        // Only the phone row offers 更换 (change); every other type gets 解绑 (unbind).
        String buttonText = actionType == 4 ? "更换" : "解绑";
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity())
                .setShowCancel(true)
                .setContent(message)
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setConfirmText(buttonText)
                .setCancelText("取消")
                .setListener(new StateListener() {
                    @Override
                    public void onShow() {
                        // The channel count picks the path. With only WeChat bound the count is 1,
                        // so confirming opens the last-channel warning from showUnbindDialog(2).
                        // With WeChat plus a mobile the count is 2, so unbindWechat runs at once.
                        // A count of 0 does nothing, and type 3 has no branch.
                        int count = countBoundAccounts();
                        switch (actionType) {
                            case 1: //解绑华为
                                if (count == 1) {
                                    showUnbindDialog(1);
                                } else if (count > 1) {
                                    unBindPresenter.unbindHuawei();
                                }
                                break;
                            case 2: //解绑微信
                                if (count == 1) {
                                    showUnbindDialog(2);
                                } else if (count > 1) {
                                    unBindPresenter.unbindWechat();
                                }
                                break;
                            case 4://更换手机号
                                if (count == 1) {
                                    showUnbindDialog(4);
                                } else if (count > 1) {
                                    showPhoneDialog(mobile);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onHide() {

                    }
                }).setCanceledOnTouchOutside(true)
                .setCancelable(true);
        builder.create().show();
    }

    private int countBoundAccounts() {
        // Counts the login channels on userObj. The mobile counts when non-empty; WeChat and
        // Huawei count when their bean is non-null with a non-empty openId. For example, a mobile
        // plus a bound WEIXIN bean with a null HUAWEI bean gives 2. A null userObj gives 0.
        int count = 0;
        if (userObj != null) {
            if (!TextUtils.isEmpty(userObj.getMobile())) {
                ++count;
            }
            if (userObj.getWEIXIN() != null && !TextUtils.isEmpty(userObj.getWEIXIN().getOpenId())) {
                ++count;
            }
            if (userObj.getHUAWEI() != null && !TextUtils.isEmpty(userObj.getHUAWEI().getOpenId())) {
                ++count;
            }
        }
        return count;
    }

    private String buildUnbindWarning(String channelName) {
        String warn = "您现在只能通过%s登录，如果解绑%s，将会注销本账号且自动放弃本账号的所有权益，无法登录！ "
                + "是否继续?";
        // Both %s placeholders take the same channel name. For example, "华为" gives
        // "您现在只能通过华为登录，如果解绑华为，…".
        return String.format(warn, channelName, channelName);
    }

    /**
     * Second-stage prompt for removing the last login channel. Confirming it runs the same action
     * the multi-channel path runs directly, so the count check happens only in
     * showUnbindConfirmDialog.
     */
    private void showUnbindDialog(final int actionType) { //1: 解绑华为 2: 解绑微信 4：更换手机
        String buttonText = "解绑";
        String message = "";
        switch (actionType) {
            case 1:
                message = buildUnbindWarning("华为");
                break;
            case 2:
                message = buildUnbindWarning("微信");
                break;
            case 4:
                buttonText = "更换";
                message = "您现在只能通过此手机号登录，是否更换新的手机号，下次将使用新手机号登录!";
                break;
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity())
                .setShowCancel(true)
                .setContent(message)
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setConfirmText(buttonText)
                .setCancelText("取消")
                .setListener(new StateListener() {
                    @Override
                    public void onShow() {
                        switch (actionType) {
                            case 1: //解绑华为
                                unBindPresenter.unbindHuawei();
                                break;
                            case 2: //解绑微信
                                unBindPresenter.unbindWechat();
                                break;
                            case 4:
                                showPhoneDialog(mobile);
                                break;
                        }
                    }

                    @Override
                    public void onHide() {

                    }
                }).setCanceledOnTouchOutside(true)
                .setCancelable(true);
        builder.create().show();
    }

    //华为登录授权
    private com.huawei.b.b.a huaweiAuth;

    /* 绑定微信 */
    private void bindWeixin() {
        // Authorizes with WeChat and then sends the returned profile to the third-party login
        // presenter; the result lands in onLoginSuccess or the error callbacks.
        ShareAuth.authorize(getActivity(), SHARE_MEDIA.WEIXIN, new ShareAuth.AuthCallback() {
            @Override
            public void onSuccess(Map<String, String> info) {
                // A null info map only clears the loader and sends no request.
                if (info != null) {
                    LoginWxBody weixinBody = new LoginWxBody();
                    if (info.containsKey("openid"))
                        weixinBody.openid = info.get("openid");
                    if (info.containsKey("unionid"))
                        weixinBody.remark = info.get("unionid");
                    // The address joins country, province and city with no separator, skipping
                    // missing keys. For example, country "中国", province "广东" and city "深圳" give
                    // "中国广东深圳", and city is also stored on its own.
                    StringBuilder sb = new StringBuilder();
                    if (info.containsKey("country"))
                        sb.append(info.get("country"));
                    if (info.containsKey("province")) {
                        sb.append(info.get("province"));
                    }
                    if (info.containsKey("city")) {
                        weixinBody.city = info.get("city");
                        sb.append(info.get("city"));
                    }
                    weixinBody.address = sb.toString();

                    String userIcon = "";
                    if (info.containsKey("profile_image_url")) {
                        userIcon = info.get("profile_image_url");
                    }
                    weixinBody.userIcon = userIcon;
                    //如果userIcon为空，再去取iconurl
                    if (TextUtils.isEmpty(userIcon) && info.containsKey("iconurl")) {
                        weixinBody.userIcon = info.get("iconurl");
                    }
                    if (info.containsKey("gender"))
                        weixinBody.gender = info.get("gender");
                    // The nickname defaults to "". screen_name is preferred, and name is used only
                    // when screen_name is absent or empty.
                    weixinBody.nickname = "";
                    //避免取不到昵称的情况
                    if (info.containsKey("screen_name")) {
                        weixinBody.nickname = info.get("screen_name");
                    }
                    if (TextUtils.isEmpty(weixinBody.nickname)
                            && info.containsKey("name")) {
                        weixinBody.nickname = info.get("name");
                    }
                    // Phone, email and introduction are always sent empty for this bind request.
                    weixinBody.phone = "";
                    weixinBody.email = "";
                    weixinBody.introduction = "";
                    showLoading();
                    thirdPartyLoginPresenter.loginWeixin(weixinBody.nickname, weixinBody.gender, weixinBody.userIcon,
                            weixinBody.phone, weixinBody.email,
                            weixinBody.introduction, weixinBody.address, weixinBody.city,
                            weixinBody.remark);
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                dismissLoading();
                // Only errorCode 0 shows the message; every other failure just hides the loader.
                if (errorCode == 0) {
                    ToastUtils.showToastWithFlag(getActivity(), errorMsg + "", false);
                }
            }
        });
    }

    /**
     * 绑定华为
     */
    private void bindHuawei() {
        if (huaweiAuth != null) {
            // The loader is shown before authorization. The error callback clears it, while the
            // success path leaves it up until the login presenter answers.
            showLoading();
            huaweiAuth.a(this, new com.huawei.b.b.b() {
                @Override
                public void a(int type, String... strings) {
                    // The four strings are read by position as user id, name, email and auth, but
                    // loginHuawei receives them in the order name, id, email, auth.
                    String loginUserId = strings[0];
                    String loginUserName = strings[1];
                    String loginEmail = strings[2];
                    String loginAuth = strings[3];
                    thirdPartyLoginPresenter.loginHuawei(loginUserName, loginUserId, loginEmail, loginAuth);
                }

                @Override
                public void a(int errorCode, String errorMsg) {
                    dismissLoading();
                    ToastUtils.showDefaultToast(getActivity(), errorMsg);
                    LogUtils.logDebug("错误码-->" + Thread.currentThread().getName() + "-----" + errorCode);
                }
            });
        }
    }

    @Override
    public void showUnBindResult(UserUnBind userUnBind) {
        // A null result skips straight to stopping the modify dialog's countdown.
        if (userUnBind != null) {
            if (userUnBind.code == 200) {
                UserUnBind.DataBean bean = userUnBind.getData();
                if (bean != null) {
                    // When data is present, the server's updated user replaces userObj and is
                    // saved under the stored login id before the redraw.
                    userObj = bean.getUserInfo();
                    String userId = AppPreferences.getPref("user_login_id");
                    userObjPresenter.saveUserObj(userId, userObj);
                    updateUserView(userObj);
                } else {
                    // A successful unbind with no data is handled as the account being gone:
                    // LogoutUser is posted, the view is blanked with an empty UserObjBean, and the
                    // login flag and stored user are cleared.
                    EventBus.getDefault().post(new LogoutUser());
                    userObj = new LoginBean.UserObjBean();
                    updateUserView(userObj);
                    AppPreferences.setLoggedIn(false);
                    AppPreferences.clearLoginUser();
                }
            } else {
                ToastUtils.showToastWithFlag(getActivity(), userUnBind.getMsg(), false);
            }
        }
        // The countdown stops whatever the outcome, so the modify dialog can request a new code.
        if (modifyMobileDialog != null) {
            modifyMobileDialog.stopCountdown();
        }
    }

    @Override
    public void showBindStatus(MobileBindType userBindType, String cmd, String mobile) {
        // Ends the loader started by the "get_ver" events; a new loader starts only when a captcha
        // request follows.
        dismissLoading();
        if (userBindType != null && userBindType.getCode() == 200) {
            MobileBindType.BindType bindType = userBindType.getData();
            if (bindType != null) {
                String type = bindType.getType();
                // Only the string "false" marks the number as unavailable, and TextUtils.equals
                // tolerates a null type, which then proceeds. For example, type "true" with cmd
                // "MobileBindDialog" calls sendBindCaptcha on the checked number.
                if (TextUtils.equals(type, "false")) {
                    ToastUtils.showToastWithFlag(getActivity(), "当前手机号已使用", false);
                } else {
                    switch (cmd) {
                        case "MobileBindDialog":
                            showLoading();
                            mobileBindPresenter.sendBindCaptcha(mobile);
                            break;
                        case "MobileModifyDialog":
                            showLoading();
                            mobileBindPresenter.sendUnbindCaptcha(mobile);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                ToastUtils.showToastWithFlag(getActivity(), "数据获取失败", false);
            }
        } else {
            ToastUtils.showToastWithFlag(getActivity(), "数据获取失败", false);
        }
    }

    @Override
    public void showBindCaptchaResult(BaseBean baseBean, String cmd) {
        if (baseBean != null) {
            if (baseBean.getCode() == 200) {
                // The countdown is started only on the dialog matching the command, and each is
                // skipped if that dialog was never built. The toast follows for any successful
                // command, including unknown ones.
                switch (cmd) {
                    case "onBindCaptcha": //绑定接口验证码
                        if (bindMobileDialog != null) {
                            bindMobileDialog.startCountdown();
                        }
                        break;
                    case "onUnBindCaptcha"://解绑接口验证码
                        if (modifyMobileDialog != null) {
                            modifyMobileDialog.startCountdown();
                        }
                        break;
                }
                ToastUtils.showDefaultToast(getActivity(), "验证码已发送");
            } else {
                ToastUtils.showDefaultToast(getActivity(), baseBean.getMsg());
            }
        }
    }

    @Override
    public void showContent(DbUserObjBean dbUserObjBean) {
        // A missing record and a status other than 1 are treated the same way, as no user.
        if (dbUserObjBean == null) {
            onNoUser();
            return;
        }
        if (dbUserObjBean.getStatus() != 1) {
            onNoUser();
            return;
        }
        userObj = dbUserObjBean.getUserObjBean();
        updateUserView(userObj);
    }

    private void updateUserView(LoginBean.UserObjBean bean) {
        // Copies every shown value out of the bean into the fields and then into the views. The
        // bean must be non-null, since its getters are called without a check.
        email = bean.getMail();
        nickname = bean.getNickname();
        genderName = bean.getGender();
        headPath = bean.getHeadPath();
        mobile = bean.getMobile();
        address = bean.getAddress();
        huaweiBean = bean.getHUAWEI();
        weiXinBean = bean.getWEIXIN();

        tv_email.setText(email);
        tv_nickname.setText(nickname);
        // Only the exact text "女" maps to female. Any other non-empty value, such as "男" or
        // "male", becomes male with display 男, and an empty value clears both code and name.
        if (!TextUtils.isEmpty(genderName)) {
            if (genderName.equals("女")) {
                genderCode = "female";
                genderName = "女";
            } else {
                genderCode = "male";
                genderName = "男";
            }
        } else { //同步服务端为空情况
            genderCode = "";
            genderName = "";
        }
        tv_gender.setText(genderName);
        // The avatar is loaded at 40 by 40 with the default header drawable as placeholder, so an
        // empty headPath still shows an image.
        ImageLoader.displayWithSize(getActivity(), headPath, R.drawable.iv_ic_default_header,
                iv_user_header, 40, 40);
        tv_phone.setText(mobile);
        tv_region.setText(address);
        //微信
        if (weiXinBean == null || TextUtils.isEmpty(weiXinBean.getOpenId())) {
            tv_weixin.setText("未绑定");
        } else {
            tv_weixin.setText(weiXinBean.getNickName());
        }
        //华为
        if (huaweiBean == null || TextUtils.isEmpty(huaweiBean.getOpenId())) {
            tv_huawei.setText("未绑定");
        } else {
            tv_huawei.setText(huaweiBean.getNickName());
        }
    }

    @Override
    public void showError(int errorCode, String errorInfo, String param) {
        // The error overloads mostly just clear the loader; the two-argument one does nothing.
        dismissLoading();
    }

    @Override
    public void showError5(int errorCode, String errorInfo) {
        dismissLoading();
    }

    @Override
    public void showError(int errorCode, String errorInfo) {

    }

    @Override
    public void showError(int errorCode, String errorInfo, String... params) {
        // An error callback carrying code 200 leaves the loader as it is.
        if (errorCode != 200) {
            dismissLoading();
        }
    }

    @Override
    public void showResult(BaseBean baseBean) {
        // Persists the already edited userObj in four places: the head-path preference, the stored
        // user record, the saved login user, and the redrawn view. It then reloads the avatar and
        // posts ImagePhotoEvent so other screens pick up the new head path.
        String userId = AppPreferences.getPref("user_login_id");
        AppPreferences.putPref("user_head_path", userObj.getHeadPath());
        userObjPresenter.saveUserObj(userId, userObj);
        updateUserView(userObj);
        AppPreferences.saveLoginUser(userObj);
        ImageLoader.displayWithSize(getActivity(), userObj.getHeadPath(), R.drawable.iv_ic_default_header,
                iv_user_header, 40, 40);
        //通知其他登录
        ImagePhotoEvent event = new ImagePhotoEvent();
        event.setImageUrl(userObj.getHeadPath());
        EventBus.getDefault().post(event);
    }

    @Override
    public void showResult6(BaseBean baseBean) {
        // Only redraws from the current userObj and saves nothing.
        updateUserView(userObj);
    }

    @Override
    public void showBindResult(BaseBean baseBean) {
        if (baseBean != null) {
            if (baseBean.getCode() == 200) {
                // The stored newMobile is written into userObj and saved. The mobile field and
                // tv_phone change at the next updateUserView, such as the reload in onResume.
                userObj.setMobile(newMobile);
                String userId = AppPreferences.getPref("user_login_id");
                userObjPresenter.saveUserObj(userId, userObj);
            } else {
                ToastUtils.showToastWithFlag(getActivity(), baseBean.getMsg(), false);
            }
        }
        // Both dialogs have their countdowns stopped and are dismissed whether or not the bind
        // succeeded, so a failed attempt must be restarted from the row.
        if (bindMobileDialog != null) {
            bindMobileDialog.stopCountdown();
            if (bindMobileDialog.isShowing()) {
                bindMobileDialog.dismiss();
            }
        }
        if (modifyMobileDialog != null) {
            modifyMobileDialog.stopCountdown();
            if (modifyMobileDialog.isShowing()) {
                modifyMobileDialog.dismiss();
            }
        }
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        if (loginBean != null) {
            // Used after WeChat or Huawei binding. On code 200 the returned user replaces userObj,
            // the whole login is saved, and the LoginBean itself is posted for other fragments.
            if (loginBean.getCode() == 200) {
                userObj = loginBean.getUserObj();
                updateUserView(userObj);
                userDataPresenter.saveLogin(loginBean);
                EventBus.getDefault().post(loginBean);//通知其他Fragment
            } else {
                onNoUser();
                ToastUtils.showToastWithFlag(getActivity(), loginBean.getMsg() + "", false);
            }
        } else {
            onNoUser();
        }
    }

    @Override
    public void onError(int errorCode, String errorInfo, String param) {
        dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(UploadImageTwoEvent e) {
        if (e != null) {
            // Type 1 carries a local image path, which is uploaded under the name "file" only if
            // the file exists; a missing file does nothing. Any other type shows an upload failure
            // toast.
            if (e.getType() == 1) {
                imagePath = e.getImageUrl();
                File file = new File(imagePath);
                if (file.exists()) {
                    showLoading();
                    photoUploadPresenter.uploadPhoto("file", file);
                }
            } else {
                ToastUtils.showToastWithFlag(getActivity(), "图片上传失败", false);
            }
        }
    }

    private String imagePath = "";

    @Override
    public void showPhotoResult(ImageUpload upload) {
        dismissLoading();
        if (upload != null) {
            if (upload.code == 200) {
                // A successful upload stores the new URL in headPath and userObj, then sends the
                // same profile update used by nickname and gender edits, so the loader is shown
                // again right after being dismissed.
                headPath = upload.getUrl();
                userObj.setHeadPath(headPath);
                showLoading();
                userInfoPresenter.updateUserInfo(address, nickname, genderCode, headPath);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(LoginBean.UserObjBean u) {
        // userObj is replaced only by a non-null event bean, but the view is redrawn from the
        // event bean itself.
        if (u != null) userObj = u;
        updateUserView(u);
    }

    private void onNoUser() {
    }
}
