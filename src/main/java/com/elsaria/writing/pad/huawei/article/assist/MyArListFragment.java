/*
 * Shows the signed-in user's own articles as a paged, searchable list and lets one be picked to
 * send onward. Pull-to-refresh asks articlePresenter for page 1, and load-more asks for the next
 * page, both with the current keyword and sort order. Replies come back through showArticleList,
 * which replaces or appends rows according to isLoadingMore, and through showError, which ends the
 * refresh or load-more animation. Picking a row stores it in selectedRow and requests account
 * data; showUserAccount then hands that data to handleVipUsage and, when its listener reports from
 * == -1, posts an AssistArticleEvent built from the row.
 */
package com.elsaria.writing.pad.huawei.article.assist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.article.ArticleListContract;
import com.galrofen.base.data.presenter.MyArticleListPresenter;
import com.galrofen.base.data.bean.MyArData;
import com.galrofen.base.data.bean.MyArRowsBean;
import com.galrofen.base.data.bean.MyArticleList;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.data.db.AccountPresenterImpl;
import com.galrofen.base.data.db.UserInfoContract;
import com.elsaria.writing.pad.huawei.KeyboardUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.article.adapter.MyArticleMaterialAdapter;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.base.ProgressListener;
import com.elsaria.writing.pad.huawei.event.AssistArticleEvent;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.List;

@ContentView(R.layout.fragment_material_myarticle)
public class MyArListFragment extends BaseFragment implements ArticleListContract.View, UserInfoContract.UserInfoView {

    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.et_search_keys)
    EditText et_search_keys;
    @BindView(R.id.tv_right_search)
    TextView tv_right_search;

    private ArticleListContract.Presenter articlePresenter;
    private AccountPresenterImpl dataPresenter;

    private MyArticleMaterialAdapter adapter;

    /**
     * Rows per request; pageNum is 1-based and is the page last asked for, not the last one
     * received.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    private String sortOrder = "";

    /**
     * Tells the shared reply handlers whether the request in flight was a load-more (append) or a
     * refresh (replace).
     */
    private boolean isLoadingMore = false;
    /**
     * Comes from the fragment arguments and is only passed along in the posted event.
     */
    private String autoNewsId = "";

    /**
     * Row picked most recently; it waits here until the account reply arrives, and stays null
     * until the first pick.
     */
    private MyArRowsBean selectedRow;

    /**
     * Use this factory so initData finds the id under the "auto_news_id" key it reads back.
     */
    public static MyArListFragment newInstance(String autoNewsId) {
        MyArListFragment fragment = new MyArListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("auto_news_id", autoNewsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void initData() {
        autoNewsId = getArguments().getString("auto_news_id");

        // Both presenters report back to this fragment through the two view interfaces it
        // implements; the refresh and pick listeners set up in initView call into them.
        articlePresenter = new MyArticleListPresenter(this);
        dataPresenter = new AccountPresenterImpl(this);
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);

        adapter = new MyArticleMaterialAdapter();
        // A pick does not post anything directly: it first fetches account data for the stored
        // login id, and the event is sent only later from showUserAccount.
        adapter.setActionListener(new PositionCallback<MyArRowsBean>() {
            @Override
            public void onItemMoved(MyArRowsBean item, int fromPosition, int toPosition) {
                selectedRow = item;

                String userId = AppPreferences.getPref("user_login_id");
                dataPresenter.onUserNameUpdated(userId);
            }
        });
        rv_content.setAdapter(adapter);

        srf_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 and clearing the flag makes the reply replace the adapter's
                // rows.
                isLoadingMore = false;
                pageNum = 1;
                articlePresenter.loadArticleList(pageNum, pageSize, searchKeyword, sortOrder);
            }
        });
        srf_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request; if the answer is not 200,
                // showError lowers it again, so after a failed page 3 the next load-more asks for
                // page 3 once more.
                isLoadingMore = true;
                pageNum += 1;
                articlePresenter.loadArticleList(pageNum, pageSize, searchKeyword, sortOrder);
            }
        });
        // Starts the first load of page 1 through the refresh listener above.
        srf_layout.autoRefresh();

        setupSearch();
    }

    /**
     * Kept in step with the search box on every edit and sent with each refresh and load-more
     * request.
     */
    private String searchKeyword = "";

    private void setupSearch() {
        et_search_keys.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing alone never starts a search; only emptying the box triggers a reload,
                // which then goes out with an empty keyword.
                searchKeyword = editable.toString();
                if (TextUtils.isEmpty(searchKeyword)) {
                    srf_layout.autoRefresh();
                }
            }
        });
        tv_right_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box is ignored here because the text watcher has already reloaded for
                // that case.
                if (TextUtils.isEmpty(searchKeyword)) {
                    return;
                }
                srf_layout.autoRefresh();
            }
        });

        et_search_keys.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key is consumed (returns true) and hides the keyboard even when the
                // box is empty; other IME actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        srf_layout.autoRefresh();
                    }
                    KeyboardUtils.hideKeyboard(et_search_keys);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showError(int code, String msg, String urlName) {

    }

    @Override
    public void showError(int code, String msg) {
        // Chooses the finishing call that matches the request in flight, using the same flag as
        // showArticleList.
        // Also runs after every answer, so only a failed page (not 200) is given back.
        if (isLoadingMore) {
            if (code != 200) pageNum -= 1;
            srf_layout.finishLoadMore();
        } else {
            srf_layout.finishRefresh();
        }
    }

    @Override
    public void showArticleList(MyArticleList myArticleList) {
        // A null reply or null data changes nothing; a non-200 code shows the server message
        // instead of touching the list.
        if (myArticleList != null) {
            if (myArticleList.getCode() == 200) {
                MyArData data = myArticleList.getData();
                if (data != null) {
                    List<MyArRowsBean> list = data.getRecords();
                    if (isLoadingMore) {
                        adapter.addItems(list);
                    } else {
                        adapter.setItems(list);
                    }
                }
            } else {
                ToastUtils.showDefaultToast(getActivity(), myArticleList.msg);
            }
        }
    }

    @Override
    public void showUserAccount(UserAccountBean accountBean) {
        handleVipUsage(accountBean, new ProgressListener() {
            @Override
            public void onComplete(int code, int from, String errMsg) {
                // Nothing is posted unless a row has been picked; the event carries status 2, a
                // fixed source label, the row's id, title and update time, and the list view
                // itself.
                if (from == -1 && selectedRow != null) {
                    AssistArticleEvent event = new AssistArticleEvent();
                    event.setStatus(2);
                    event.setArticleId(selectedRow.getId());
                    event.setArticleTitle(selectedRow.getTitle());
                    event.setSource("我的文章");
                    event.setPublicTime(selectedRow.getUpdateTime());
                    event.setAutoNewsId(autoNewsId);
                    event.setView(rv_content);
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                }
            }
        });
    }
}
