/*
 * Builds the account page: a vertical menu list on one side and a child-page area on the other,
 * with the heading text set from the chosen row. Each row carries a level number, and the click
 * handler in initView dispatches on it: swapping a child page into the content area through
 * fragmentSwitcher, opening another activity, showing a website dialog or starting the feedback
 * flow. Account data comes back from AccountPresenter into showUserAccount, which stores it and
 * pushes it to the adapter. EventBus events for login, logout, payment and account changes trigger
 * reloads. Feedback takes two round trips: types are loaded and a dialog is shown, then the
 * submission result arrives in showResult.
 */
package com.elsaria.writing.pad.huawei.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.appsupport.FeedbackContract;
import com.galrofen.base.data.appsupport.FeedbackPresenter;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.BaseResult;
import com.galrofen.base.data.bean.FeedbackType;
import com.galrofen.base.data.bean.FeedbackTypes;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.data.db.UserAccountContract;
import com.galrofen.base.data.db.UserAccountPresenterImpl;
import com.galrofen.base.data.user.AccountContract;
import com.galrofen.base.data.user.AccountPresenter;
import com.elsaria.common.dialog.CommonDialog;
import com.elsaria.common.dialog.OnDialogClickListener;
import com.elsaria.writing.pad.huawei.FragmentSwitcher;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.active.ActiveListsActivity;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.ActionListener;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.event.ImagePhotoEvent;
import com.elsaria.writing.pad.huawei.event.LogoutUser;
import com.elsaria.writing.pad.huawei.event.PayOrderEvent;
import com.elsaria.writing.pad.huawei.event.UserAccountEvent;
import com.elsaria.writing.pad.huawei.login.LoginActivity;
import com.elsaria.writing.pad.huawei.vip.PackagesListActivity;
import com.elsaria.writing.pad.huawei.vip.UserVipActivity;
import com.elsaria.writing.pad.huawei.web.WebLoadFragment;
import com.elsaria.writing.pad.huawei.widget.FeedbackDialog;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view side of three presenter contracts; the presenters are built in initData and
 * call back into the show methods below.
 */
@ContentView(R.layout.fragment_mine)
public class MineFragment extends BaseFragment implements UserAccountContract.UserAccountView, AccountContract.AccountView, FeedbackContract.FeedbackView {

    /**
     * Kept so showResult can dismiss the dialog once a submission succeeds.
     */
    private FeedbackDialog feedbackDialog;
    private MineItemsAdapter menuAdapter;
    private AccountPresenter accountPresenter;
    private FeedbackPresenter feedbackPresenter;
    /**
     * Receives each successful account so it can be stored locally.
     */
    private UserAccountContract.UserAccountPresenter userDbPresenter;

    /**
     * Both views are assigned by MineFragment_ViewBinding.
     */
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    /**
     * Indexed by buildMenuItems; all nine entries are used there, though not in array order.
     */
    private int[] menuIcons = new int[] {
            R.drawable.iv_min_function,
            R.drawable.iv_min_vip_center,
            R.drawable.iv_min_about_us,
            R.drawable.iv_min_help,
            R.drawable.iv_min_setting,
            R.drawable.iv_min_info,
            R.drawable.iv_min_active,
            R.drawable.iv_min_company,
            R.drawable.iv_min_feedback
    };

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * initView calls accountPresenter.loadAccount, so the presenters must already exist when it
     * runs.
     */
    @Override
    protected void initData() {
        accountPresenter = new AccountPresenter(MineFragment.this);
        userDbPresenter = new UserAccountPresenterImpl(MineFragment.this);
        feedbackPresenter = new FeedbackPresenter(MineFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Positions 0 and 1 are the user info and VIP rows from buildMenuItems, so only those two
        // rows are redrawn, picking up login or account changes made while another screen was in
        // front. menuAdapter is created in initView, so this relies on initView having run first.
        menuAdapter.notifyItemRangeChanged(0, 2);
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(layoutManager);
        menuAdapter = new MineItemsAdapter();
        rv_content.setAdapter(menuAdapter);
        // The listener decides by the item's level, which is the last constructor argument in
        // buildMenuItems. Levels 0 and 1 require login and send a logged-out user to LoginActivity
        // instead.
        menuAdapter.setClickListener(new PositionCallback<AccountItem>() {
            @Override
            public void onItemMoved(AccountItem item, int position, int param) {
                // dispatch by the menu item's type
                int level = item.getLevel();
                // Level 0 (the user info row) and level 4 show a page inside fl_content, using the
                // item's subtitle as the fragment tag. For example, tapping the settings row shows
                // the page created for "fragment_system_settings".
                if(level == 0) {
                    if(AppPreferences.isLoggedIn()) {
                        tv_right_title.setText(item.getTitle());
                        menuAdapter.selectItem(position);
                        fragmentSwitcher.showFragment(getChildFragmentManager(), item.getSubtitle(), R.id.fl_content);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LoginActivity.class);
                        MineFragment.this.startActivity(intent);
                    }
                } else if(level == 1) {
                    if(AppPreferences.isLoggedIn()) {
                        // The adapter's extra param is passed straight through to the VIP screen.
                        UserVipActivity.start(getActivity(), param, "");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LoginActivity.class);
                        MineFragment.this.startActivity(intent);
                    }
                } else if(level == 3) {
                    PackagesListActivity.launch(getActivity());
                } else if(level == 2){
                    ActiveListsActivity.start(getActivity());
                } else if(level == 4) {
                    tv_right_title.setText(item.getTitle());
                    menuAdapter.selectItem(position);
                    fragmentSwitcher.showFragment(getChildFragmentManager(), item.getSubtitle(), R.id.fl_content);
                } else if(level == 6) {
                    // Level 6 is the website row: confirming copies the address to the system
                    // clipboard and shows a toast, and cancel does nothing.
                    CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
                    builder.setCancelText("取消")
                            .setConfirmText("复制")
                            .setContent("请用PC端访问网址，写作效果更佳！")
                            .setSubContent("https://app.example")
                            .setListener(new OnDialogClickListener() {
                                @Override
                                public void onConfirm(Object o, int code) {
                                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setPrimaryClip(ClipData.newPlainText("orderNo", "https://app.example"));
                                    ToastUtils.showActivityToast(getActivity(), "已复制网址到剪切板");
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    builder.build().show();
                } else if(level == 7) {
                    // Level 7 does not open the dialog directly; the dialog appears only once
                    // showFeedbackTypes receives the types.
                    requestFeedbackTypes();
                }
            }
        });
        // Items are set only after the click listener is attached; the account load then fills the
        // header rows asynchronously.
        menuAdapter.setItems(buildMenuItems());
        accountPresenter.loadAccount();

        // The function page is shown at start, matching row 2, which is the only row built with
        // true as its second argument.
        fragmentSwitcher.showFragment(getChildFragmentManager(), "fragment_function", R.id.fl_content);
    }

    /**
     * Rows are listed in display order; the sixth argument is the fragment tag and the last is the
     * level dispatched on click. Tags of the level 1, 2 and 3 rows are never passed to
     * fragmentSwitcher, and the last two rows have empty tags because their levels open dialogs.
     */
    private List<AccountItem> buildMenuItems() {
        List<AccountItem> mItems = new ArrayList<>();
        mItems.add(new AccountItem(0, false, 0, "用户信息", "fragment_header", 0));
        mItems.add(new AccountItem(1, false, 0, "Vip信息", "fragment_vip", 1));
        mItems.add(new AccountItem(2, true, menuIcons[0], "功能介绍", "fragment_function", 4));
        mItems.add(new AccountItem(3, false, menuIcons[6], "活动消息", "frag_active", 2));
        mItems.add(new AccountItem(4, false, menuIcons[1], "会员套餐", "fragment_package", 3));
        mItems.add(new AccountItem(5, false, menuIcons[2], "关于我们", "fragment_about_us", 4));
        mItems.add(new AccountItem(6, false, menuIcons[3], "帮助中心", "fragment_help", 4));
        mItems.add(new AccountItem(7, false, menuIcons[4], "系统设置", "fragment_system_settings", 4));
        mItems.add(new AccountItem(8, false, menuIcons[5], "使用教程", "fragment_help_doc", 4));
        mItems.add(new AccountItem(9, false, menuIcons[8], "一键反馈", "", 7));
        mItems.add(new AccountItem(10, false, menuIcons[7], "官网地址 https://app.example ", "", 6));
        return mItems;
    }

    @Override
    public void showUserAccount(UserAccountBean account) {

        // A null account is ignored silently; a non-200 code shows the server message instead.
        if (account == null) {
            return;
        }
        if (account.code == 200) {
            // On success the level is derived first, then the account is stored and the adapter is
            // updated.
            updateVipLevel(account);
            userDbPresenter.onUserAccountLoaded(account);
            menuAdapter.updateAccount(account);
        } else {
            ToastUtils.showToastWithFlag(getActivity(), account.msg, false);
        }
    }

    private int vipLevel = 0;

    // GOLD -> 2, SILVER -> 1, anything else -> 0
    private void updateVipLevel(UserAccountBean account) {
        if (account != null && account.code == 200) {
            String vipType = account.getHighestVipLevel();
            if (TextUtils.isEmpty(vipType)) {
                vipLevel = 0;
            } else {
                switch (vipType) {
                    case "GOLD":
                        vipLevel = 2;
                        break;
                    case "SILVER":
                        vipLevel = 1;
                        break;
                    default:
                        vipLevel = 0;
                        break;
                }
            }
        }
    }

    @Override
    public void showError(int code, String msg) {
        // Both error callbacks only hide the loading indicator; no message is shown.
        dismissLoading();
    }

    @Override
    public void showError(int code, String msg, String requestId) {
        dismissLoading();
    }

    @Override
    public void showResult(BaseBean baseBean) {

    }

    private void requestFeedbackTypes() {
        // The loading indicator stays up until showFeedbackTypes or an error callback hides it.
        showLoading();
        feedbackPresenter.loadFeedbackTypes();
    }
    @Override
    public void showFeedbackTypes(FeedbackTypes types) {
        dismissLoading();
        // A null result or a non-200 code shows no dialog. An empty or null type list still opens
        // the dialog, just with no types to pick, and every type starts unselected.
        if(types != null && types.getCode() == 200) {
            List<String> typeFlags = types.getData();
            List<FeedbackType> feedbackTypes = new ArrayList<>();
            if(typeFlags != null && typeFlags.size() > 0) {
                for(String flag : typeFlags) {
                    FeedbackType type = new FeedbackType();
                    type.setSelect(false);
                    type.setTypeFlag(flag);
                    feedbackTypes.add(type);
                }
            }
            FeedbackDialog.Builder builder = new FeedbackDialog.Builder(getActivity());
            builder.setFeedbackTypes(feedbackTypes)
                    .setCallback(new ActionListener() {
                                     @Override
                                     public void onAccept(String... params) {
                                         // The dialog passes content, type and contact in that
                                         // order. Empty content stops here with a toast and leaves
                                         // the dialog open.
                                         String content = params[0];
                                         if (TextUtils.isEmpty(content)) {
                                             ToastUtils.showToastWithFlag(getActivity(), "请输入反馈内容...", false);
                                             return;
                                         }
                                         String type = params[1];
                                         String contact = params[2];
                                         // The user id comes from saved preferences, not from the
                                         // loaded account.
                                         String userId = AppPreferences.getPref("user_login_id");
                                         showLoading();
                                         feedbackPresenter.submitFeedback(type, content, userId, contact);
                                     }

                                     @Override
                                     public void onCancel() {

                                     }
                                 });

            feedbackDialog = builder.build();
            feedbackDialog.show();
        }
    }
    @Override
    public void showResult(BaseResult baseResult) {
        // The result code is compared as the string "200". Only success dismisses the dialog, so
        // after a failure the user can edit and resend. A null result gets a generic network error
        // toast.
        if(baseResult != null) {
            if(TextUtils.equals(baseResult.getResultCode(), "200")) {
                if(feedbackDialog != null && feedbackDialog.isShowing()) {
                    feedbackDialog.dismiss();
                }
                ToastUtils.showToastWithFlag(getActivity(), baseResult.getResultMsg(), true);
            } else {
                ToastUtils.showToastWithFlag(getActivity(), baseResult.getResultMsg(), false);
            }
        }else {
            ToastUtils.showToastWithFlag(getActivity(), "网络异常，请重试", false);
        }
    }
    /**
     * Creates child pages on demand by tag. Any tag not listed returns null, but only the tags of
     * level 0 and 4 rows, plus the start tag, ever reach showFragment.
     */
    FragmentSwitcher fragmentSwitcher = new FragmentSwitcher() {
        @Override
        protected Fragment createFragment(String tag) {
            BaseFragment fragment = null;
            switch (tag) {
                case "fragment_header":
                    fragment = UserInfoFragment.newInstance();
                    break;
                case "fragment_function":
                    fragment = WebLoadFragment.newInstance("https://app.example/static/html/funcInfo/index_pad.html");
                    break;
                case "fragment_about_us":
                    fragment = AboutUsFragment.newInstance();
                    break;
                case "fragment_help":
                    fragment = HelpFragment.newInstance();
                    break;
                case "fragment_system_settings":
                    fragment = SystemFragment.newInstance();
                    break;
                case "fragment_help_doc":
                    fragment = WebLoadFragment.newInstance("https://app.example/static/html/helpdoc/index_pad.html");
                    break;
            }

            return fragment;
        }
    };

    /**
     * Logout clears the saved login flag and resets the adapter's account to null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(LogoutUser logoutMsg) {
        AppPreferences.setLoggedIn(false);
        menuAdapter.updateAccount((UserAccountBean) null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(LoginBean.UserObjBean userObjBean) {
        if (userObjBean != null) {
            // Unlike the other reload triggers, this one shows a loading indicator first.
            showLoadingWithMessage("");
            accountPresenter.loadAccount();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(LoginBean loginBean) {
        if(loginBean != null) {
            accountPresenter.loadAccount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(UserAccountEvent userAccountEvent) {
        if (userAccountEvent != null) {
            // Only this handler checks that the presenter exists before reloading.
            if (accountPresenter != null) {
                accountPresenter.loadAccount();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(PayOrderEvent orderMsg) {
        if (orderMsg != null) {
            int type = orderMsg.getType();
            // Only type 1 orders trigger an account reload; other types are ignored.
            if (type == 1) {
                accountPresenter.loadAccount();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ImagePhotoEvent photoEvent) {
        if(photoEvent != null) {
            // Redraws every row, unlike onResume, which refreshes only the two header rows.
            menuAdapter.notifyDataSetChanged();
        }
    }
}
