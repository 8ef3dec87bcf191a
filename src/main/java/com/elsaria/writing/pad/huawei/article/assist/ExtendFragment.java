/*
 * Shows a refreshable list of extended news for one auto news id and turns taps into article
 * events. initView reads the id and write type from the arguments set by newInstance, wires up the
 * adapter, and starts a 10-second Countdown that keeps triggering refreshes until extendList holds
 * items. Presenter callbacks fill the list in onTextExtend, build paragraph HTML from a news
 * detail in onNewsDetail, and answer account requests in showUserAccount. Outside drag_dialog
 * mode, a tap records pendingAction and pendingHitId and requests the account; showUserAccount
 * then uses those fields to either load the detail or post an AssistArticleEvent.
 */
package com.elsaria.writing.pad.huawei.article.assist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.assist.AssistNewsContract;
import com.galrofen.base.data.assist.AssistNewsDetailPresenter;
import com.galrofen.base.data.assist.TextExtendContract;
import com.galrofen.base.data.assist.TextExtendPresenter;
import com.galrofen.base.data.bean.AssistNewsDetailBean;
import com.galrofen.base.data.bean.TextExtendBean;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.data.db.AccountPresenterImpl;
import com.galrofen.base.data.db.UserInfoContract;
import com.elsaria.writing.pad.huawei.Countdown;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.article.adapter.ExtendListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.base.ProgressListener;
import com.elsaria.writing.pad.huawei.event.ArContentImportEvent;
import com.elsaria.writing.pad.huawei.event.AssistArticleEvent;
import com.elsaria.writing.pad.huawei.event.DragAssistArEvent;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.fragment_assist_extend)
public class ExtendFragment extends BaseFragment implements AssistNewsContract.View, TextExtendContract.View,
        UserInfoContract.UserInfoView {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;
    @BindView(R.id.rl_no_content)
    RelativeLayout rl_no_content;

    private ExtendListAdapter extendAdapter;
    /**
     * Drives the automatic retry refresh; onDestroyView stops it so ticks cannot reach a destroyed
     * view.
     */
    private Countdown refreshTimer = new Countdown();
    private String autoNewsId;
    private List<TextExtendBean.ExtendNewsListBean> extendList = new ArrayList<>();
    private TextExtendPresenter extendPresenter;
    private AssistNewsDetailPresenter assistPresenter;
    private UserInfoContract.UserInfoPresenter accountPresenter;
    /**
     * Last clicked row, read again in showUserAccount when pendingAction is 1; the action listener
     * never sets it.
     */
    private TextExtendBean.ExtendNewsListBean selectedItem;
    /**
     * This field and pendingAction hold the last tap until the account reply arrives. An action of
     * 0 means the action button, which loads the detail and imports it. An action of 1 means a row
     * click, which posts an AssistArticleEvent.
     */
    private String pendingHitId = "";
    private int pendingAction = 0;
    private String writeType;

    /**
     * The id and write type travel in the arguments Bundle, which the framework restores when it
     * recreates the fragment.
     */
    public static ExtendFragment newInstance(String autoNewsId, String writeType) {
        ExtendFragment fragment = new ExtendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("auto_news_id", autoNewsId);
        bundle.putString("write_type", writeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Each presenter reports back through one of the three View interfaces this fragment
        // implements.
        extendPresenter = new TextExtendPresenter(this);
        assistPresenter = new AssistNewsDetailPresenter(this);
        accountPresenter = new AccountPresenterImpl(this);
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initView() {
        // getArguments is null when the fragment was not built through newInstance, and this line
        // would then throw.
        autoNewsId = getArguments().getString("auto_news_id");
        writeType = getArguments().getString("write_type");
        // Only pull-to-refresh is used; each refresh reloads the whole list, with no paging.
        srf_layout.setEnableLoadMore(false);
        srf_layout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                extendPresenter.loadTextExtend(autoNewsId);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(layoutManager);
        extendAdapter = new ExtendListAdapter();
        extendAdapter.setClickListener(new IndexedCallback<TextExtendBean.ExtendNewsListBean>() {
            @Override
            public void onItemSelected(TextExtendBean.ExtendNewsListBean item, int position) {
                selectedItem = item;
                // In drag_dialog mode the tap posts a DragAssistArEvent straight away, with no
                // account check.
                if (TextUtils.equals("drag_dialog", writeType)) {
                    DragAssistArEvent event = new DragAssistArEvent();
                    event.setArticleId(String.valueOf(selectedItem.getHitId()));
                    event.setArticleTitle(selectedItem.getTitle());
                    event.setSource(selectedItem.getSource());
                    event.setPublicTime(selectedItem.getPublish_time());
                    event.setAutoNewsId(autoNewsId);
                    EventBus.getDefault().post(event);
                } else {
                    // The account reply arrives in showUserAccount, which reads these two fields;
                    // a second tap before that reply overwrites them.
                    pendingAction = 1;
                    pendingHitId = item.getHitId();
                    String userName = AppPreferences.getPref("user_login_id");
                    accountPresenter.onUserNameUpdated(userName);
                }
            }
        });
        extendAdapter.setActionListener(new PositionCallback<TextExtendBean.ExtendNewsListBean>() {
            @Override
            public void onItemMoved(TextExtendBean.ExtendNewsListBean item, int position, int type) {
                // The value 0 tells showUserAccount to load the news detail for pendingHitId,
                // which leads to the import in onNewsDetail.
                pendingAction = 0;
                pendingHitId = item.getHitId();
                String userName = AppPreferences.getPref("user_login_id");
                accountPresenter.onUserNameUpdated(userName);
            }
        });
        rv_content.setAdapter(extendAdapter);
        refreshTimer.setListener(new Countdown.CountdownListener() {
            @Override
            public void onTick(int seconds) {
                if (srf_layout != null) {
                    if (seconds == 10) {
                        srf_layout.autoRefresh();
                    }
                }
                // Once extendList has data, the next tick stops the timer, so automatic refreshes
                // end after the first load that returns items.
                if (extendList != null && !extendList.isEmpty()) {
                    if (refreshTimer != null) {
                        refreshTimer.stop();
                    }
                }
            }

            @Override
            public void onFinish() {
                if (srf_layout != null) {
                    // If there is still no data when the countdown finishes, the timer restarts
                    // for another 10 seconds and refreshes again. Retries therefore continue until
                    // a load returns items or the view is destroyed.
                    if (extendList == null || extendList.isEmpty()) {
                        srf_layout.finishRefresh();
                        refreshTimer.start(10);
                        srf_layout.autoRefresh();
                    } else {
                        srf_layout.finishRefresh();
                    }
                }
            }
        });
        // The first countdown starts as soon as the view is ready.
        refreshTimer.start(10);
    }

    @Override
    public void onTextExtend(TextExtendBean bean) {
        // The refresh indicator is stopped first, so it ends even when the result is empty.
        srf_layout.finishRefresh();
        if (bean != null) {
            List<TextExtendBean.ExtendNewsListBean> temp = bean.getExtendNewsList();
            // An empty result shows the placeholder and returns early, leaving extendList and the
            // adapter holding the previous list.
            if (temp == null || temp.isEmpty()) {
                rl_no_content.setVisibility(View.VISIBLE);
                return;
            } else {
                rl_no_content.setVisibility(View.GONE);
                extendList.clear();
                extendList.addAll(bean.getExtendNewsList());
            }
        }
        // A null bean skips the branch above and simply sets the current list again.
        extendAdapter.setItems(extendList);
    }

    @Override
    public void onError(int act, String reason) {
        // Code 200 leaves the refresh indicator running; any other code stops it.
        if (act != 200) {
            srf_layout.finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (refreshTimer != null) {
            refreshTimer.stop();
        }
    }

    @Override
    public void onNewsDetail(AssistNewsDetailBean bean) {
        if (bean != null) {
            AssistNewsDetailBean.NewsObjBean newsObj = bean.getNewsObj();
            if (newsObj != null) {
                List<String> temp = newsObj.getSentenceList();
                StringBuilder content = new StringBuilder();
                // Each kept sentence is wrapped in a p element; for example, ["A", "", ">>>>> x",
                // "B"] yields <p>A</p><p>B</p>.
                if (temp != null && temp.size() > 0) {
                    for (String str : temp) { // 跳过以">>>>>"开头的句子
                        if (!TextUtils.isEmpty(str) && !str.startsWith(">>>>>")) {
                            content.append("<p>");
                            content.append(str);
                            content.append("</p>");
                        }
                    }
                }
                // The status flag is set and the event is posted even when no sentence survives,
                // in which case the content is empty.
                AppPreferences.setArticleStatus(true);
                ArContentImportEvent event = new ArContentImportEvent();
                event.setContent(content.toString());
                EventBus.getDefault().post(event);
            }
        }
    }

    @Override
    public void showError2(int act, String reason) {
        // Only dismisses the loading indicator shown before loadNewsDetail.
        dismissLoading();
    }

    @Override
    public void showUserAccount(UserAccountBean bean) {
        // During auto login the tap gets a toast, and the pending action is dropped.
        if (AppPreferences.isAutoLogin()) {
            ToastUtils.showDefaultToast(getActivity(), "智能排序中");
            return;
        }
        // onComplete carries out whichever action the requesting tap stored in pendingAction.
        handleVipUsage(bean, new ProgressListener() {
            @Override
            public void onComplete(int act, int code, String reason) {
                if (pendingAction == 0) { // 加载新闻详情，随后导入正文
                    showLoading();
                    assistPresenter.loadNewsDetail(pendingHitId, autoNewsId);
                } else {
                    AssistArticleEvent event = new AssistArticleEvent();
                    event.setStatus(1);
                    // selectedItem is non-null here, because the click listener is the only place
                    // that sets pendingAction to 1, and it sets selectedItem first.
                    event.setArticleId(String.valueOf(selectedItem.getHitId()));
                    event.setArticleTitle(selectedItem.getTitle());
                    event.setSource(selectedItem.getSource());
                    event.setPublicTime(selectedItem.getPublish_time());
                    event.setAutoNewsId(autoNewsId);
                    event.setView(rv_content);
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    @Override
    public void showError(int act, String reason, String extra) {
    }
}
