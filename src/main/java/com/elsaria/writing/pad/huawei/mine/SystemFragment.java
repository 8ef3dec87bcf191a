/*
 * A settings page where the user picks the search sort order, views and clears the image cache,
 * and logs in or out. The chosen order is stored in AppPreferences under search_sort as sortTime
 * or sortHot, and both the radio group and the switch icon write that key. Login state is kept in
 * loggedIn, which is filled from the presenter's check in initView and the EventBus login event. A
 * successful logout or a non-200 check clears the stored user and posts LogoutUser. Cache work
 * runs on background threads, and view updates go back through runOnUiThread.
 */
package com.elsaria.writing.pad.huawei.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.user.LoginContract;
import com.galrofen.base.data.user.LoginPresenter;
import com.elsaria.common.cache.CacheUtils;
import com.elsaria.common.dialog.OnDialogClickListener;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.StateListener;
import com.elsaria.writing.pad.huawei.event.LogoutUser;
import com.elsaria.writing.pad.huawei.login.LoginActivity;
import com.elsaria.writing.pad.huawei.widget.CommonDialog;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.fragment_system)
public class SystemFragment extends BaseFragment implements LoginContract.LoginView {
    @BindView(R.id.tv_switch_hot_search_type)
    TextView tv_switch_hot_search_type;
    @BindView(R.id.iv_switch_hot_search_type)
    ImageView iv_switch_hot_search_type;
    @BindView(R.id.rg_hotspot_sort)
    RadioGroup rg_hotspot_sort;
    @BindView(R.id.rb_hotspot_time)
    RadioButton rb_hotspot_time;
    @BindView(R.id.rb_hotspot_hot)
    RadioButton rb_hotspot_hot;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.tv_image_cache_size)
    TextView tv_image_cache_size;
    /**
     * Handles the login check and the logout, and reports both through showResult with the action
     * name.
     */
    private LoginPresenter presenter;
    /**
     * Starts false and changes only on server results and the login event. The commit button reads
     * it to choose between logging out and opening the login page.
     */
    private boolean loggedIn = false;

    @Override
    protected String getPageName() {
        // The page name is the simple class name, SystemFragment.
        return getClass().getSimpleName();
    }
    public static SystemFragment newInstance() {
        SystemFragment fragment = new SystemFragment();
        return fragment;
    }
    @Override
    protected void initData() {
        // initView calls presenter.isLogining(), so the presenter has to be created here first.
        presenter = new LoginPresenter(this);
    }
    @Override
    protected void initView() {
        // The stored order is read first. The setChecked calls below go through the listener
        // attached here, which relabels and writes search_sort again with the same value.
        String sort =AppPreferences.getSearchSort();
        rg_hotspot_sort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id other than the two sort buttons changes nothing.
                switch (checkedId){
                    case R.id.rb_hotspot_time:
                        tv_switch_hot_search_type.setText("时间排序");
                        AppPreferences.putPref("search_sort","sortTime");
                        break;
                    case R.id.rb_hotspot_hot:
                        tv_switch_hot_search_type.setText("热度排序");
                        AppPreferences.putPref("search_sort","sortHot");
                        break;
                }
            }
        });
        // Only an exact sortHot selects the hot button; a missing, empty or any other stored value
        // falls back to time order.
        if(!TextUtils.isEmpty(sort) && sort.equals("sortHot")){
            rb_hotspot_hot.setChecked(true);
            tv_switch_hot_search_type.setText("热度排序");
        }else {
            rb_hotspot_time.setChecked(true);
            tv_switch_hot_search_type.setText("时间排序");
        }
        // The answer comes back through showResult with action isLogining, or through showError.
        showLoading();
        presenter.isLogining();
    }

    @OnClick({R.id.iv_switch_hot_search_type,R.id.btn_commit,R.id.rl_image_cache_size})
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch_hot_search_type:
                // This toggles against the stored value, not the radio group. sortHot becomes
                // sortTime with the off icon, and anything else becomes sortHot with the on icon.
                // The radio buttons are not changed here.
                String sort =AppPreferences.getSearchSort();
                if(!TextUtils.isEmpty(sort) && sort.equals("sortHot")){
                    tv_switch_hot_search_type.setText("时间排序");
                    AppPreferences.putPref("search_sort", "sortTime");
                    iv_switch_hot_search_type.setBackgroundResource(R.drawable.icon_switch_off);
                }else {
                    AppPreferences.putPref("search_sort","sortHot");
                    tv_switch_hot_search_type.setText("热度排序");
                    iv_switch_hot_search_type.setBackgroundResource(R.drawable.icon_switch_on);
                }
                break;
            case R.id.rl_image_cache_size:
                // The cache is measured off the main thread. The confirm dialog opens on the UI
                // thread only when the size is above zero; otherwise a toast says the data is
                // already cleared.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                       final long size = CacheUtils.getCacheSize(getActivity());
                       if(size>0){
                           getActivity().runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   clearImageCache(getActivity());
                               }
                           });
                       }else {
                           ToastUtils.showToast(getActivity(),"数据已清空了");
                       }
                    }
                }).start();
                break;
            case R.id.btn_commit:
                // When logged in, this asks for confirmation and logs out. When logged out, it
                // opens LoginActivity and finishes the host activity.
                if(loggedIn) {
                    new CommonDialog.Builder(getContext())
                            .setShowCancel(true)
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(true)
                            .setListener(new StateListener() {
                                @Override
                                public void onShow() {
                                    showLoading();
                                    // The logout request is sent from the dialog's onShow
                                    // callback. Its outcome arrives in showResult with action
                                    // loginOut.
                                    presenter.logout();
                                }

                                @Override
                                public void onHide() {
                                }
                            })
                            .setContent("确定退出应用?")
                            .setGravity(Gravity.CENTER)
                            .create()
                            .show();
                }else{
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
        }
    }
    @Override
    public void showResult(BaseBean bean, String action) {
        // Work is dispatched on the action name the presenter reports. A null bean leaves loggedIn
        // and the button unchanged.
        if (TextUtils.equals("loginOut", action)) {
            if (bean != null) {
                // Code 200 means the logout succeeded: the stored user is cleared, the button
                // switches to the login prompt and LogoutUser is broadcast. Any other code keeps
                // the user logged in.
                if (bean.getCode() == 200) {
                    AppPreferences.clearLoginUser();
                    loggedIn = false;
                    btn_commit.setText("未登录，GO！");
                    EventBus.getDefault().post(new LogoutUser());
                } else {
                    loggedIn = true;
                    btn_commit.setText("退出登录");
                }
            }
        } else if (TextUtils.equals("isLogining", action)) {
            if (bean != null) {
                // Code 200 means a user is logged in. Any other code is treated as logged out,
                // which also clears the stored user and broadcasts LogoutUser.
                if (bean.getCode() == 200) {
                    loggedIn = true;
                } else {
                    loggedIn = false;
                }
                if (loggedIn) {
                    btn_commit.setText("退出登录");
                    btn_commit.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                } else {
                    btn_commit.setTextColor(getResources().getColor(R.color.common_blue));
                    btn_commit.setText("未登录，GO！");
                    AppPreferences.clearLoginUser();
                    EventBus.getDefault().post(new LogoutUser());
                }
            }
        }
    }

    @Override
    public void showError(int action, String message, String error) {
        // An error from either action only dismisses the loading indicator; loggedIn and the
        // button keep their current state.
        dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Held here, since the fragment may be detached before the thread runs.
        final Activity activity = getActivity();
        //后台获取缓存大小
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The size is formatted on the worker thread and set on the UI thread, because the
                // label view may only be touched there.
                final String cacheSize = CacheUtils.getFormattedDiskCacheSize(activity);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_image_cache_size.setText(cacheSize);
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the main thread. Any non-null user marks the page as logged in and gives the button
     * its logout text and red colour.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginBean.UserObjBean bean) {
        if(bean!=null){
            loggedIn = true;
            if(loggedIn){
                btn_commit.setText("退出登录");
                btn_commit.setTextColor(getResources().getColor(android.R.color.holo_red_light));
            }else{
                btn_commit.setTextColor(getResources().getColor(R.color.common_blue));
                btn_commit.setText("未登录，GO！");
            }
        }
    }

    /**
     * Asks for confirmation first. On confirm, the cache is cleared and measured again on a worker
     * thread. The label becomes 0B with a toast only when the new size is zero or below; if
     * anything remains, the label keeps its old text.
     */
    private void clearImageCache(Activity activity) {
        new com.elsaria.common.dialog.CommonDialog.Builder(activity)
                .setContent("确定要删除所有缓存？离线内容及其图片会被清除。")
                .setSubContent("")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setListener(new OnDialogClickListener() {
                    @Override
                    public void onConfirm(Object value, int index) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                CacheUtils.clearCache(activity);
                                final long cacheSize = CacheUtils.getCacheSize(activity);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(cacheSize<=0) {
                                            tv_image_cache_size.setText("0B");
                                            ToastUtils.showActivityToast(activity, "清空完成");
                                        }
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .build()
                .show();
    }
}
