/*
 * Base for screens that take their layout from a @ContentView annotation on the subclass and share
 * view binding, EventBus registration, analytics, a loading dialog and request-error handling.
 * onCreate sets the layout, binds views and registers for events, then calls the subclass's
 * initView and initData in that order. onDestroy closes the dialog and undoes the binding and the
 * registration.
 */
package com.elsaria.writing.pad.huawei.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.mvp.view.LifeCircleMvpActivity;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.login.LoginActivity;
import com.elsaria.writing.pad.huawei.widget.CommonDialog;
import com.elsaria.writing.pad.huawei.widget.LoadingDialog2;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends LifeCircleMvpActivity {
    /**
     * Held from onCreate to onDestroy so the ButterKnife bindings can be released.
     */
    private Unbinder unbinder;

    protected abstract void initView();

    protected abstract void initData();


    /**
     * Built by the first show call and reused afterwards, so each activity owns at most one
     * loading dialog.
     */
    private LoadingDialog2 loadingDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        setContentView(layoutId);
        // Binding must follow setContentView, because ButterKnife looks the annotated views up in
        // the content that is already set.
        unbinder = ButterKnife.bind(this);
        // EventBus rejects a class with no @Subscribe method; onEventMsg provides one even when a
        // subclass adds none.
        EventBus.getDefault().register(this);
        initView();
        initData();
        // Device identifiers are stored each time a screen is created, after the subclass init has
        // run.
        AppPreferences.setDeviceMac(DeviceInfo.getMacAddress(this));
        AppPreferences.setDeviceImei(DeviceInfo.getDeviceId(this));
    }

    private int getLayoutId() {
        int layoutId = 0;
        // Uses the runtime class, so the annotation must sit on the concrete subclass; without it
        // layoutId stays 0 and the check below throws.
        Class<?> targetClass = this.getClass();
        if (targetClass.isAnnotationPresent(ContentView.class)) {
            ContentView layout = targetClass.getAnnotation(ContentView.class);
            layoutId = layout.value();
        }
        if (layoutId <= 0)
            throw new IllegalStateException("layoutId 不能为空");
        return layoutId;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onConfigurationUpdated(newConfig);
    }

    /**
     * 配置变化时回调
     */
    protected void onConfigurationUpdated(Configuration newConfig) {
    }

    /**
     * 事件触发后
     */
    protected void onViewClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before teardown so the dialog's window does not outlive the activity.
        dismissLoading();
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * 接收到事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage eventMessage) {

    }

    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2.Builder(this).build();
        }

        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    protected void showLoadingWithMessage(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2.Builder(this).build();
        }

        // If the dialog is already showing, the new message is not applied.
        if (!loadingDialog.isShowing())
            loadingDialog.showLoading(message);
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void handleRequestError(int code, String message) {
        // 200 counts as success and does nothing; 901 and 401 show a dialog that cannot be
        // dismissed; any other code shows the message as a toast.
        if (code == 200) {
            return;
        } else if (code == 901 || code == 401) {
            new CommonDialog.Builder(this)
                    .setContent("登录后使用此功能")
                    .setGravity(Gravity.CENTER)
                    .setShowCancel(false)
                    .setShowTitle(false)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setListener(new StateListener() {
                        @Override
                        public void onShow() {
                            // Opens login, clears the stored logged-in flag and closes this
                            // screen, all from the dialog's onShow callback.
                            LoginActivity.start(BaseActivity.this);
                            AppPreferences.setLoggedIn(false);
                            finish();
                        }

                        @Override
                        public void onHide() {

                        }
                    }).create().show();
        } else {
            ToastUtils.showToastWithFlag(this, message, false);
        }
    }
}
