/*
 * Base for fragments that follow the activity base's conventions: layout from @ContentView,
 * ButterKnife binding, EventBus registration, Umeng page tracking by getPageName, a single lazily
 * built loading dialog, and handlers that turn server results into dialogs, toasts or navigation.
 * initData runs in onCreate before any view exists, and initView runs in onCreateView after
 * binding. Binding is released in onDestroyView and the event registration in onDestroy.
 * handleVipUsage reads the account's VIP tier and remaining counts and reports the user's choice
 * through a ProgressListener as a tier number plus a second code.
 */
package com.elsaria.writing.pad.huawei.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.TopicsWritingBean;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.mvp.view.LifeCircleMvpFragment;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.login.LoginActivity;
import com.elsaria.writing.pad.huawei.widget.CommonDialog;
import com.elsaria.writing.pad.huawei.widget.LoadingDialog2;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends LifeCircleMvpFragment {

    protected abstract void initView();

    protected abstract void initData();

    /**
     * This page name is reported to Umeng on every resume and pause, so it should stay the same
     * for the fragment.
     */
    protected abstract String getPageName();

    /**
     * Set in onCreateView and cleared in onDestroyView, since the view can be destroyed while the
     * fragment lives on.
     */
    private Unbinder unbinder;
    /**
     * One dialog per fragment, built on the first show call with the current activity as its
     * context.
     */
    private LoadingDialog2 loadingDialog = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events still arrive while the
        // view is torn down; the empty onEventMsg gives EventBus the subscriber method it
        // requires.
        EventBus.getDefault().register(this);
        // Runs before onCreateView, so initData must not touch bound views.
        initData();
    }

    /**
     * 接收到事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage eventMessage) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), null);
        // Binding comes before initView so subclasses can use their annotated fields there.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause; the manual page collection mode set at app start
        // relies on these calls.
        MobclickAgent.onPageStart(getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    private int getLayoutId() {
        int layoutId = 0;
        // Same lookup as the activity base: the concrete class needs @ContentView with a positive
        // value, or this throws.
        Class<?> targetClass = this.getClass();
        if (targetClass.isAnnotationPresent(ContentView.class)) {
            ContentView layout = targetClass.getAnnotation(ContentView.class);
            layoutId = layout.value();
        }
        if (layoutId <= 0)
            throw new IllegalStateException("Fragment View is Empty");
        return layoutId;
    }

    /**
     * 等待框
     */
    protected void showLoading() {
        // The first call builds the dialog and later calls reuse it; a call while it is already
        // showing does nothing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2.Builder(getActivity()).build();
        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    /**
     * 等待框
     */
    protected void showLoadingWithMessage(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2.Builder(getActivity()).build();
        }

        // A dialog that is already showing keeps its current message.
        if (!loadingDialog.isShowing())
            loadingDialog.showLoading(message);
    }

    protected void showCancelableLoading(String message, boolean isCancelable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2.Builder(getActivity())
                    .setCancelable(isCancelable)
                    .setCanceledOnTouchOutside(isCancelable)
                    .build();
        }
        // Builder settings only take effect when the dialog is first created, so the flags are set
        // again here and each call can change cancelability on the reused dialog.
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(isCancelable);
        if (!loadingDialog.isShowing())
            loadingDialog.showLoading(message);
    }

    protected void dismissLoading() {
        // Only dismisses a dialog that is showing, so calling this with no dialog or a hidden one
        // does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder) {
            // Releases the view references, since the fragment can outlive its view, for example
            // on the back stack.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Closed before super.onDestroy so the dialog does not outlive the fragment.
        dismissLoading();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Decides whether the user may use a VIP feature and reports through listener.onComplete(tier,
     * code, ""), where tier is 0 for none, 1 for SILVER and 2 for GOLD, and the second value is
     * -1, 4 or 3 depending on the branch. A null account does nothing. A stored article status
     * goes straight to onComplete(2, -1, "") before the account code is checked, and that path
     * needs a non-null listener. Any code other than 200 shows the account message as a toast.
     */
    public void handleVipUsage(UserAccountBean userAccountBean, final ProgressListener listener) {
        LogUtils.logDebug(String.valueOf(userAccountBean));
        if (userAccountBean != null) {
            boolean articleStatus = AppPreferences.isArticleStatus();
            if (articleStatus) {
                listener.onComplete(2, -1, "");
                return;
            }
            final int code = userAccountBean.getCode();
            if (code == 200) {
                // Prefers the highest tier and falls back to the plain vipLevel string when it is
                // null or empty.
                String highestVipLevel = userAccountBean.getHighestVipLevel();
                if (TextUtils.isEmpty(highestVipLevel)) {
                    highestVipLevel = userAccountBean.getVipLevel();
                }
                int vipLevel;
                if (!TextUtils.isEmpty(highestVipLevel)) {
                    // Only the exact strings "SILVER" and "GOLD" map to tiers 1 and 2; anything
                    // else, including lowercase "gold", becomes 0.
                    switch (highestVipLevel) {
                        case "SILVER": //银色版VIP
                            vipLevel = 1;
                            break;
                        case "GOLD": //金色版VIP
                            vipLevel = 2;
                            break;
                        default: //没有或者没选择VIP
                            vipLevel = 0;
                            break;
                    }
                } else {
                    vipLevel = 0;
                }
                int freeUseCount = userAccountBean.getFreeUseCount();//免费次数
                int vipCanWriteCount = userAccountBean.getVipCanWriteCount();//VIP可写文章次数
                // Tier 0 asks whether to spend a free use, or offers the paid upgrade when none
                // are left; tier 1 offers the pooled count or an upgrade; tier 2 passes straight
                // through without a dialog.
                switch (vipLevel) {
                    case 0:
                        // Example: freeUseCount 2 shows "您今日还剩2次VIP体验机会…" and onShow reports (0,
                        // -1, ""); freeUseCount 0 shows the paid-feature text and reports (0, 4,
                        // "").
                        if (freeUseCount > 0) {
                            //今日免费
                            CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
                            builder
                                    .setCancelable(false)
                                    .setShowCancel(true)
                                    .setCanceledOnTouchOutside(false)
                                    .setContent("您今日还剩" + freeUseCount + "次VIP体验机会\n使用即为消耗1次，是否继续？")
                                    .setListener(new StateListener() {
                                        @Override
                                        public void onShow() {
                                            if (listener != null)
                                                //点击确定
                                                listener.onComplete(0, -1, "");
                                        }

                                        @Override
                                        public void onHide() {
                                        }
                                    });
                            builder.create().show();
                        } else {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("当前为付费功能，");
                            stringBuilder.append("\n");
                            stringBuilder.append("开通黄金会员，享受无限使用体验");
                            CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
                            builder
                                    .setCancelable(false)
                                    .setShowCancel(true)
                                    .setCanceledOnTouchOutside(false)
                                    .setContent(stringBuilder.toString())
                                    .setListener(new StateListener() {
                                        @Override
                                        public void onShow() {
                                            if (listener != null)
                                                //点击确定
                                                listener.onComplete(0, 4, "");
                                        }

                                        @Override
                                        public void onHide() {
                                        }
                                    });
                            builder.create().show();
                        }
                        break;
                    case 1:
                        // Free and VIP counts are pooled: freeUseCount 1 and vipCanWriteCount 2
                        // give totalCount 3.
                        int totalCount = freeUseCount + vipCanWriteCount;
                        if (totalCount > 0) {
                            //判断VIP次数和免费次数之和是否大于0
                            StringBuilder stringBuilder = new StringBuilder();
                            // The remaining-count line appears only when VIP uses remain; with
                            // freeUseCount 1 and vipCanWriteCount 0 the dialog shows only the
                            // consume prompt, yet it still reports (1, -1, "").
                            if (vipCanWriteCount > 0) {
                                //如果有银色VIP次数
                                stringBuilder.append("您今日还剩");
                                stringBuilder.append(totalCount);
                                stringBuilder.append("次VIP体验机会");
                                stringBuilder.append("\n");
                            }
                            stringBuilder.append("使用即为消耗1次，是否继续？");
                            CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
                            builder
                                    .setCancelable(false)
                                    .setShowCancel(true)
                                    .setCanceledOnTouchOutside(false)
                                    .setCancelText("取消")
                                    .setContent(stringBuilder.toString())
                                    .setListener(new StateListener() {
                                        @Override
                                        public void onShow() {
                                            if (listener != null)
                                                listener.onComplete(1, -1, "");
                                        }

                                        @Override
                                        public void onHide() {
                                        }
                                    });
                            builder.create().show();
                        } else {
                            // With no pooled uses left, the upgrade prompt reports (1, 3, "") from
                            // onShow.
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("您今日体验次数已用完,");
                            stringBuilder.append("\n");
                            stringBuilder.append("可以隔日再试或者立即升级为黄金VIP,");
                            stringBuilder.append("\n");
                            stringBuilder.append("享受不限次数套餐，是否升级？");
                            CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
                            builder
                                    .setCancelable(false)
                                    .setShowCancel(true)
                                    .setCanceledOnTouchOutside(false)
                                    .setContent(stringBuilder.toString())
                                    .setListener(new StateListener() {
                                        @Override
                                        public void onShow() {
                                            if (listener != null)
                                                //点击确定
                                                listener.onComplete(1, 3, "");
                                        }

                                        @Override
                                        public void onHide() {
                                        }
                                    });
                            builder.create().show();
                        }
                        break;
                    case 2:
                        //黄金VIP
                        if (listener != null)
                            listener.onComplete(2, -1, "");
                        break;
                }
            } else {
                // The server's message text is shown as it is for any account code other than 200.
                ToastUtils.showDefaultToast(getActivity(), userAccountBean.getMsg());
            }
        }
    }

    /**
     * Routes a topic-writing result. A null result is ignored, and 200 either opens the article
     * screen or shows the message. 901 and 401 go straight to login without a dialog, and every
     * other code, including 3000 and 3001, shows the same dismissable message dialog.
     */
    public void handleTopicsResult(TopicsWritingBean result, String keywords) {
        if (result == null) {
            return;
        } else if (result.getCode() == 200) {
            // Without an autoNewsId there is nothing to open, so the server message is shown
            // instead.
            if (TextUtils.isEmpty(result.getAutoNewsId())) {
                new CommonDialog.Builder(getActivity())
                        .setContent(result.getMsg())
                        .setGravity(Gravity.CENTER)
                        .setShowCancel(false)
                        .setShowTitle(true)
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .create()
                        .show();
            } else {
                // Passes the id, the sentence and the caller's keywords, with an empty fourth
                // argument.
                FastArticleActivity.startWithExtras(getActivity(),
                        result.getAutoNewsId(),
                        result.getSentence(),
                        keywords, "");
            }
        } else if (result.getCode() == 901 || result.getCode() == 401) {
            // Unlike handleRequestError, this neither clears the logged-in flag nor finishes the
            // activity.
            LoginActivity.start(getActivity());
        } else if (result.getCode() == 3001) {
            new CommonDialog.Builder(getActivity())
                    .setContent(result.getMsg())
                    .setGravity(Gravity.CENTER)
                    .setShowCancel(false)
                    .setShowTitle(true)
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .create()
                    .show();
        } else if (result.getCode() == 3000) {
            new CommonDialog.Builder(getActivity())
                    .setContent(result.getMsg())
                    .setGravity(Gravity.CENTER)
                    .setShowCancel(false)
                    .setShowTitle(true)
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .create()
                    .show();
        } else {
            new CommonDialog.Builder(getActivity())
                    .setContent(result.getMsg())
                    .setGravity(Gravity.CENTER)
                    .setShowCancel(false)
                    .setShowTitle(true)
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .create()
                    .show();
        }
    }

    /**
     * Same mapping as the activity version: 200 does nothing, 901 or 401 shows a login dialog that
     * cannot be dismissed, and other codes show the message as a toast.
     */
    public void handleRequestError(int code, String message) {
        if (code == 200) {
            return;
        } else if (code == 901 || code == 401) {
            new CommonDialog.Builder(getActivity())
                    .setContent("登录后使用此功能")
                    .setGravity(Gravity.CENTER)
                    .setShowCancel(false)
                    .setShowTitle(false)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setListener(new StateListener() {
                        @Override
                        public void onShow() {
                            LoginActivity.start(getActivity());
                            AppPreferences.setLoggedIn(false);
                            // getActivity returns null once the fragment is detached, so the host
                            // is only finished while it is still attached.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onHide() {

                        }
                    }).create().show();
        } else {
            ToastUtils.showToastWithFlag(getActivity(), message, false);
        }
    }
}
