/*
 * Hosts the login screen. initData places a password/captcha fragment and a third-party fragment
 * in their own containers. The screen closes itself once a logged-in user object is posted on the
 * event bus by either fragment.
 */
package com.elsaria.writing.pad.huawei.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;

import com.galrofen.base.data.bean.LoginBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity{

    @Override
    protected void initData() {
        // Each fragment is added only when its container holds none yet, as after a recreation.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content_pass) == null) {
            LoginPassFragment loginPassFragment = LoginPassFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content_pass,loginPassFragment).commit();
        }
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content_third) == null) {
            LoginThirdFragment loginThirdFragment = LoginThirdFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content_third,loginThirdFragment).commit();
        }
    }

    @Override
    protected void initView() {

    }

    /**
     * Runs on the main thread for each posted LoginBean.UserObjBean. Both fragments post one only
     * after a code-200 login, right after starting MainPadActivity, so finishing here removes the
     * login screen from the back stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(LoginBean.UserObjBean loginBean) {
        finish();
    }

    public static void start(Activity context){
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        // The intent carries no extras, so getExtras() yields null and the activity starts with no
        // options bundle.
        ActivityCompat.startActivity(context, intent, intent.getExtras());
    }
}
