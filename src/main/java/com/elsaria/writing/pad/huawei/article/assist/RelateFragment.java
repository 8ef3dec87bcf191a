/*
 * Lists source news related to autoNewsId and lets one be picked either for dragging or for use in
 * the article being written. A refresh asks sourcePresenter for the related list, and onRelated
 * fills the adapter and keeps the first item for the FastToAssist shortcut. Outside drag mode a
 * pick, like the shortcut, records the item, its position and hitId, then requests account data;
 * showUserAccount passes that data to handleVipUsage. Its listener then either loads the news body
 * through relatePresenter so onNewsDetail can post it as HTML, posts an AssistArticleEvent, or
 * opens UserVipActivity.
 */
package com.elsaria.writing.pad.huawei.article.assist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.assist.AssistNewsContract;
import com.galrofen.base.data.assist.AssistNewsDetailPresenter;
import com.galrofen.base.data.assist.TextRelatedContract;
import com.galrofen.base.data.assist.TextRelatedPresenter;
import com.galrofen.base.data.bean.AssistNewsDetailBean;
import com.galrofen.base.data.bean.TextRelatedBean;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.data.db.AccountPresenterImpl;
import com.galrofen.base.data.db.UserInfoContract;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.article.adapter.RelateListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.base.ProgressListener;
import com.elsaria.writing.pad.huawei.event.ArContentImportEvent;
import com.elsaria.writing.pad.huawei.event.AssistArticleEvent;
import com.elsaria.writing.pad.huawei.event.DragAssistArEvent;
import com.elsaria.writing.pad.huawei.event.FastToAssist;
import com.elsaria.writing.pad.huawei.vip.UserVipActivity;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.fragment_assist_relate)
public class RelateFragment extends BaseFragment implements AssistNewsContract.View, TextRelatedContract.View, UserInfoContract.UserInfoView {

    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    private RelateListAdapter adapter;

    private TextRelatedPresenter sourcePresenter;
    private AssistNewsDetailPresenter relatePresenter;
    private UserInfoContract.UserInfoPresenter detailPresenter;

    private String autoNewsId;
    private String hitId;
    /**
     * selectedBean is the last item picked; firstBean is the head of the latest non-empty list, or
     * null when no list or an empty one came back.
     */
    private TextRelatedBean.SourceNewsListBean selectedBean;
    private TextRelatedBean.SourceNewsListBean firstBean;

    private String writeType;
    /**
     * Decides what a granted pick does: 0 loads the news detail and imports its sentences, any
     * other value posts an AssistArticleEvent. A tap sets it from toPosition, while FastToAssist
     * forces 1.
     */
    private int selectedIndex = 0;

    public static RelateFragment newInstance(String autoNewsId, String writeType) {
        RelateFragment fragment = new RelateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("auto_news_id", autoNewsId);
        bundle.putString("write_type", writeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        sourcePresenter = new TextRelatedPresenter(this);
        relatePresenter = new AssistNewsDetailPresenter(this);
        detailPresenter = new AccountPresenterImpl(this);
    }

    @Override
    protected void initView() {
        // Arguments are read here rather than in initData; both keys are written by newInstance.
        autoNewsId = getArguments().getString("auto_news_id");
        writeType = getArguments().getString("write_type");

        srf_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                sourcePresenter.loadRelated(autoNewsId);
            }
        });
        // loadRelated takes no page number, so only refresh is wired.
        srf_layout.setEnableLoadMore(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);

        adapter = new RelateListAdapter();
        adapter.setActionListener(new PositionCallback<TextRelatedBean.SourceNewsListBean>() {
            @Override
            public void onItemMoved(TextRelatedBean.SourceNewsListBean item, int fromPosition, int toPosition) {
                selectedBean = item;
                // In drag mode the pick is posted at once with no account step, and hitId and
                // selectedIndex are left unchanged.
                if (TextUtils.equals("drag_dialog", writeType)) {
                    DragAssistArEvent arEvent = new DragAssistArEvent();
                    arEvent.setArticleId(String.valueOf(selectedBean.getHitId()));
                    arEvent.setArticleTitle(selectedBean.getTitle());
                    arEvent.setSource(selectedBean.getSource());
                    arEvent.setPublicTime(selectedBean.getPublish_time());
                    arEvent.setAutoNewsId(autoNewsId);
                    org.greenrobot.eventbus.EventBus.getDefault().post(arEvent);
                } else {
                    // Example: picking the row at toPosition 0 leads to a detail load and content
                    // import, while the row at position 2 leads to an AssistArticleEvent with
                    // status 1.
                    selectedIndex = toPosition;
                    hitId = item.getHitId();

                    String userId = AppPreferences.getPref("user_login_id");
                    detailPresenter.onUserNameUpdated(userId);
                }
            }
        });
        rv_content.setAdapter(adapter);

        srf_layout.autoRefresh();
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void showError(int code, String msg, String urlName) {

    }

    @Override
    public void onError(int code, String msg) {
        srf_layout.finishRefresh();
    }

    @Override
    public void onRelated(TextRelatedBean relatedBean) {
        if (relatedBean != null) {
            List<TextRelatedBean.SourceNewsListBean> list = relatedBean.getSourceNewsList();
            // An empty or missing list clears firstBean but leaves the adapter's previous rows in
            // place.
            if (list != null && list.size() > 0) {
                firstBean = list.get(0);
                adapter.setItems(list);
            } else {
                firstBean = null;
            }
        } else {
            firstBean = null;
        }
    }

    @Override
    public void showError2(int code, String msg) {
        // Closes the loading indicator opened before the detail request in showUserAccount.
        dismissLoading();
    }

    @Override
    public void onNewsDetail(AssistNewsDetailBean assistNewsDetailBean) {
        if (assistNewsDetailBean != null) {
            AssistNewsDetailBean.NewsObjBean newsObjBean = assistNewsDetailBean.getNewsObj();
            if (newsObjBean != null) {
                // Each non-empty sentence becomes one paragraph; for example ["A", "", "B"] gives
                // <p>A</p><p>B</p>, and an empty or null list gives an empty string that is still
                // posted.
                List<String> list = newsObjBean.getSentenceList();
                StringBuilder sb = new StringBuilder();
                if (list != null && list.size() > 0) {
                    for (String str : list) {
                        // Lines starting with the ">>>>>" marker are skipped
                        if (!TextUtils.isEmpty(str) && !str.startsWith(">>>>>")) {
                            sb.append("<p>");
                            sb.append(str);
                            sb.append("</p>");
                        }
                    }
                }
                AppPreferences.setArticleStatus(true);

                ArContentImportEvent importEvent = new ArContentImportEvent();
                importEvent.setContent(sb.toString());
                org.greenrobot.eventbus.EventBus.getDefault().post(importEvent);
            }
        }
    }

    /**
     * Shortcut that acts as if the first related item had been picked; with no items it only shows
     * a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(FastToAssist data) {
        if (firstBean == null) {
            ToastUtils.showToastWithFlag(getActivity(), "您还没有开始写作", false);
        } else {
            selectedBean = firstBean;
            // Forcing 1 means this path always ends in an AssistArticleEvent, never in a detail
            // import.
            selectedIndex = 1;
            hitId = selectedBean.getHitId();

            String userId = AppPreferences.getPref("user_login_id");
            detailPresenter.onUserNameUpdated(userId);
        }
    }

    @Override
    public void showUserAccount(UserAccountBean accountBean) {
        // While auto-login is set, only a toast is shown and the pick goes no further.
        if (AppPreferences.isAutoLogin()) {
            ToastUtils.showDefaultToast(getActivity(), "智能排序中");
            return;
        }

        handleVipUsage(accountBean, new ProgressListener() {
            @Override
            public void onComplete(int code, int from, String errMsg) {
                // from == -1 lets the pick proceed; any other value is passed to UserVipActivity
                // along with autoNewsId.
                if (from == -1) {
                    if (selectedIndex == 0) {
                        showLoading();
                        // The article status flag is set here before the request and again in
                        // onNewsDetail after the content is built.
                        AppPreferences.setArticleStatus(true);
                        relatePresenter.loadNewsDetail(hitId, autoNewsId);
                    } else {
                        AssistArticleEvent event = new AssistArticleEvent();
                        event.setStatus(1);
                        event.setArticleId(String.valueOf(selectedBean.getHitId()));
                        event.setArticleTitle(selectedBean.getTitle());
                        event.setSource(selectedBean.getSource());
                        event.setPublicTime(selectedBean.getPublish_time());
                        event.setAutoNewsId(autoNewsId);
                        event.setView(rv_content);
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                    }
                } else {
                    UserVipActivity.start(getActivity(), from, autoNewsId);
                }
            }
        });
    }
}
