/*
 * Runs a keyword search over news articles and lets the user pick one for the writing editor.
 * Arguments from newInstance seed the keywords, and each refresh of srf_layout sends them to
 * searchPresenter; onSearch then fills the adapter or shows the empty view. In the drag dialog a
 * tapped row is posted as an event at once. Otherwise the tap asks articlePresenter for the user's
 * account, and showUserAccount runs the VIP check, then uses clickAction to either post an
 * AssistArticleEvent or load the article detail. onNewsDetail turns that detail into HTML
 * paragraphs and posts them as an import event.
 */
package com.elsaria.writing.pad.huawei.article.assist;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.assist.AssistNewsContract;
import com.galrofen.base.data.assist.AssistNewsDetailPresenter;
import com.galrofen.base.data.assist.SearchNewContract;
import com.galrofen.base.data.assist.SearchNewPresenter;
import com.galrofen.base.data.bean.AssistNewsDetailBean;
import com.galrofen.base.data.bean.SearchNewBean;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.data.db.AccountPresenterImpl;
import com.galrofen.base.data.db.UserInfoContract;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.article.adapter.SearchListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.base.ProgressListener;
import com.elsaria.writing.pad.huawei.base.ClickDebouncer;
import com.elsaria.writing.pad.huawei.event.ArContentImportEvent;
import com.elsaria.writing.pad.huawei.event.AssistArticleEvent;
import com.elsaria.writing.pad.huawei.event.DragAssistArEvent;
import com.elsaria.writing.pad.huawei.KeyboardUtils;
import com.elsaria.writing.pad.huawei.vip.UserVipActivity;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements three presenter views so that each presenter can be given this fragment as its view.
 */
@ContentView(R.layout.fragment_assist_search)
public class SearchFragment extends BaseFragment implements AssistNewsContract.View, SearchNewContract.View, UserInfoContract.UserInfoView {

    @BindView(R.id.et_search_keys)
    EditText et_search_keys;
    @BindView(R.id.tv_right_search)
    TextView tv_right_search;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;
    @BindView(R.id.fl_empty)
    FrameLayout fl_empty;
    @BindView(R.id.search_view)
    SearchView search_view;
    private SearchListAdapter adapter;
    /**
     * Starts empty so that every isEmpty check blocks searching until there is a keyword; the
     * TextWatcher keeps it in step with the edit box.
     */
    private String keywords = "";
    private int searchType;
    private String autoNewsId;
    private String writeType;
    private SearchNewPresenter searchPresenter;
    private String articleId;
    private AssistNewsDetailPresenter assistPresenter;
    private UserInfoContract.UserInfoPresenter articlePresenter;
    /**
     * Records which action asked for the account check: 1 for a row click, 0 for the move action.
     * showUserAccount reads it to choose what happens once the VIP check passes.
     */
    private int clickAction = 0;
    /**
     * Row from the last click, used to fill the events after the account check passes.
     */
    private SearchNewBean.RowsBean selectedArticle;

    /**
     * Packs the four values into the argument bundle under the keys that initView reads back.
     */
    public static SearchFragment newInstance(String keywords,String autoNewsId, int searchType, String writeType) {
        SearchFragment searchFragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString("search_keywords", keywords);
        args.putString("auto_news_id", autoNewsId);
        args.putInt("search_type", searchType);
        args.putString("write_type", writeType);
        searchFragment.setArguments(args);
        return searchFragment;
    }

    @Override
    protected void initData() {
        // Each presenter is constructed with this fragment as its view callback.
        searchPresenter = new SearchNewPresenter(this);
        assistPresenter = new AssistNewsDetailPresenter(this);
        articlePresenter = new AccountPresenterImpl(this);
    }

    @Override
    protected void initView() {
        // Only pull-to-refresh is used, and every search runs as a refresh.
        srf_layout.setEnableLoadMore(false);
        String keys = getArguments().getString("search_keywords", "");
        autoNewsId = getArguments().getString("auto_news_id");
        searchType = getArguments().getInt("search_type", 0);
        writeType = getArguments().getString("write_type");
        if(!TextUtils.isEmpty(keys)) {
            String[] array = keys.split(",");
            StringBuilder builder = new StringBuilder();
            // With more than two comma-separated keywords only the first two are used
            if (array != null && array.length > 2) {
                builder.append(array[0]).append(" ").append(array[1]);
            } else {
                // For example, "a,b,c" gives "a b", while "a,b" gives "a b " with a trailing
                // space. The TextWatcher trims that space once setListeners copies the text into
                // the edit box.
                for (int i = 0; i < array.length; i++) {
                    builder.append(array[i]).append(" ");
                }
            }
            keywords = builder.toString();
        }

        setListeners();
        initRecyclerView();

        srf_layout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Every search, whether it comes from the keyboard, the button or the initial
                // load, runs here with the stored sort order.
                searchPresenter.searchNews(keywords, AppPreferences.getSearchSort());
            }
        });

        // Runs the first search at once when the arguments carried keywords.
        if(!TextUtils.isEmpty(keywords)) {
            srf_layout.autoRefresh();
        }
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    private void setListeners() {
        et_search_keys.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text becomes the keyword for the next search, and clearing the box
                // also clears the shown results.
                keywords = editable.toString().trim();
                if(TextUtils.isEmpty(keywords)) {
                    if(adapter != null) {
                        adapter.setItems(new ArrayList<SearchNewBean.RowsBean>());
                    }
                }
            }
        });

        et_search_keys.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is always handled; IME_NULL only when a KeyEvent comes with it.
                // Returning false leaves the default editor handling in place.
                if( (actionId == EditorInfo.IME_NULL && event != null) ||
                        actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if(!TextUtils.isEmpty(keywords)) {
                        KeyboardUtils.hideKeyboard(et_search_keys);
                        fl_empty.setVisibility(View.GONE);
                        srf_layout.setVisibility(View.VISIBLE);
                        srf_layout.autoRefresh();
                    }
                }
                return false;
            }
        });
        // Set after the watcher is attached, so the watcher fires and trims the seeded keywords.
        et_search_keys.setText("" + keywords);

        // Performs the same steps as the keyboard search action.
        tv_right_search.setOnClickListener(new ClickDebouncer(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(keywords)) {
                    KeyboardUtils.hideKeyboard(et_search_keys);
                    fl_empty.setVisibility(View.GONE);
                    srf_layout.setVisibility(View.VISIBLE);
                    srf_layout.autoRefresh();
                }
            }
        }));
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_content.setLayoutManager(layoutManager);
        adapter = new SearchListAdapter();
        adapter.setClickListener(new IndexedCallback<SearchNewBean.RowsBean>() {
            @Override
            public void onItemSelected(SearchNewBean.RowsBean item, int position) {
                // In the drag dialog a click sends the article straight to the event bus, with no
                // account or VIP check.
                if(TextUtils.equals("drag_dialog", writeType)) {
                    selectedArticle = item;
                    DragAssistArEvent event = new DragAssistArEvent();
                    event.setArticleId(selectedArticle.getId());
                    event.setArticleTitle(selectedArticle.getTitle());
                    event.setSource(selectedArticle.getSource());
                    event.setPublicTime(selectedArticle.getPublicTime());
                    event.setAutoNewsId(autoNewsId);
                    EventBus.getDefault().post(event);

                } else {
                    // Marks this as the row-click path, so that after the account check the
                    // article is posted rather than loaded.
                    clickAction = 1;
                    selectedArticle = item;
                    articleId = item.getId();
                    String userId = AppPreferences.getPref("user_login_id");
                    articlePresenter.onUserNameUpdated(userId);
                }
            }
        });

        // The move action always takes the detail-loading path (clickAction 0) after the account
        // check.
        adapter.setActionListener(new PositionCallback<SearchNewBean.RowsBean>() {
            @Override
            public void onItemMoved(SearchNewBean.RowsBean data, int fromPosition, int toPosition) {
                clickAction = 0;
                articleId = data.getId();
                String userId = AppPreferences.getPref("user_login_id");
                articlePresenter.onUserNameUpdated(userId);
            }
        });
        rv_content.setAdapter(adapter);
    }

    @Override
    public void showError(int what, String errorMsg, String description) {
    }

    @Override
    public void onSearch(SearchNewBean data) {
        // A null response or an empty row list hides the list and shows the empty view. The list
        // stays hidden until a new search from the box or the button makes it visible again.
        if(data != null) {
            List<SearchNewBean.RowsBean> array = data.getRows();
            if(array != null && array.size() > 0) {
                adapter.setItems(data.getRows());
            } else {
                srf_layout.setVisibility(View.GONE);
                fl_empty.setVisibility(View.VISIBLE);
                adapter.setItems(new ArrayList<SearchNewBean.RowsBean>());
            }
        } else {
            srf_layout.setVisibility(View.GONE);
            fl_empty.setVisibility(View.VISIBLE);
            adapter.setItems(new ArrayList<SearchNewBean.RowsBean>());
        }
    }

    @Override
    public void onError(int what, String errorMsg) {
        // Stops the refresh animation when the search fails.
        srf_layout.finishRefresh();
    }

    @Override
    public void onNewsDetail(AssistNewsDetailBean data) {
        if(data != null) {
            AssistNewsDetailBean.NewsObjBean bean = data.getNewsObj();
            if(bean != null) {
                List<String> array = bean.getSentenceList();
                StringBuilder builder = new StringBuilder();
                if(array != null && array.size() > 0) {
                    for(String content : array) {
                        // Skips empty sentences and those that start with the marker; for example,
                        // ["One", ">>>>>x", "", "Two"] becomes "<p>One</p><p>Two</p>".
                        if(!TextUtils.isEmpty(content) && !content.startsWith(">>>>>")) {
                            builder.append("<p>").append(content).append("</p>");
                        }
                    }
                }
                // The flag is set and the event is posted even when no sentence survives, in which
                // case the content is empty.
                AppPreferences.setArticleStatus(true);
                ArContentImportEvent event = new ArContentImportEvent();
                event.setContent(builder.toString());
                EventBus.getDefault().post(event);
            }
        }
    }

    @Override
    public void showError2(int what, String errorMsg) {
        // Hides the loading indicator that was shown before loadNewsDetail.
        dismissLoading();
    }

    @Override
    public void showUserAccount(UserAccountBean data) {
        // While auto-login is set, only a toast is shown and neither action runs.
        if(AppPreferences.isAutoLogin()) {
            ToastUtils.showDefaultToast(getActivity(), "智能排序中");
            return ;
        }

        handleVipUsage(data, new ProgressListener() {
            @Override
            public void onComplete(int errorCode, int operation, String errorMessage) {
                // Any other result means the user has to go through the VIP page first
                if(operation == Activity.RESULT_OK) {
                    // clickAction 0 (move action) loads the article body; 1 (row click) posts the
                    // chosen article together with the list view.
                    if(clickAction==0) {
                        showLoading();
                        assistPresenter.loadNewsDetail(articleId, autoNewsId);

                    } else {
                        AssistArticleEvent event = new AssistArticleEvent();
                        event.setStatus(1);
                        event.setArticleId(selectedArticle.getId());
                        event.setArticleTitle(selectedArticle.getTitle());
                        event.setSource(selectedArticle.getSource());
                        event.setPublicTime(selectedArticle.getPublicTime());
                        event.setAutoNewsId(autoNewsId);
                        event.setView(rv_content);
                        EventBus.getDefault().post(event);
                    }

                } else {
                    // Passes the operation code and the auto news id on to the VIP page.
                    UserVipActivity.start(getActivity(), operation, autoNewsId);
                }
            }
        });
    }
}
