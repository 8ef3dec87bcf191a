/*
 * Drives a home screen that loads hot keywords, an advertising campaign and, with permission, an
 * update check when its view is built. It turns search text, keyword taps and button clicks into
 * presenter requests. Each presenter is built with this fragment as its view and answers through
 * the show callbacks here, which fill three RecyclerView adapters, open dialogs or start
 * activities. Search text is compared with lastKeyword and served from tipsCache when possible,
 * and late tip responses are checked against the current text. The fab and the share campaign pass
 * through a login check that picks the campaign page or the login screen.
 */
package com.elsaria.writing.pad.huawei.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrofen.base.data.active.ActiveListContract;
import com.galrofen.base.data.active.ActiveListPresenter;
import com.galrofen.base.data.bean.ActiveBean;
import com.galrofen.base.data.bean.ActiveListBean;
import com.galrofen.base.data.bean.ApkUpdate;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.HotKeywords;
import com.galrofen.base.data.bean.ShowWriteTopicBean;
import com.galrofen.base.data.bean.TipKeyword;
import com.galrofen.base.data.bean.TipsKeywords;
import com.galrofen.base.data.bean.TopicsWritingBean;
import com.galrofen.base.data.download.ApkDownloader;
import com.galrofen.base.data.download.DownloadListener;
import com.galrofen.base.data.hot.HotKeywordsPresenter;
import com.galrofen.base.data.hot.HotTipsContract;
import com.galrofen.base.data.hot.HotTipsPresenter;
import com.galrofen.base.data.hot.HotKeywordsContract;
import com.galrofen.base.data.writing.HotNewsPresenter;
import com.galrofen.base.data.writing.KeywordPresenter;
import com.galrofen.base.data.writing.NewsKeywordPresenter;
import com.galrofen.base.data.writing.WritingContract;
import com.galrofen.base.data.user.LoginContract;
import com.galrofen.base.data.user.LoginPresenter;
import com.galrofen.base.data.appsupport.UpdateContract;
import com.galrofen.base.data.appsupport.UpdatePresenter;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.elsaria.common.image.loader.ImageLoader;
import com.elsaria.common.image.ImageCallback;
import com.elsaria.writing.pad.huawei.AppUtils;
import com.elsaria.writing.pad.huawei.KeyboardUtils;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.article.adapter.TipsListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.base.StateListener;
import com.elsaria.writing.pad.huawei.event.MainPageSwitchEvent;
import com.elsaria.writing.pad.huawei.input.InputWritingActivity;
import com.elsaria.writing.pad.huawei.login.LoginActivity;
import com.elsaria.writing.pad.huawei.myarticle.adapter.TipArticleAdapter;
import com.elsaria.writing.pad.huawei.myarticle.adapter.TipKeywordsAdapter;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import com.elsaria.writing.pad.huawei.widget.ActiveDialog;
import com.elsaria.writing.pad.huawei.widget.CommonDialog;
import com.elsaria.writing.pad.huawei.widget.LoadingDialog;
import com.elsaria.writing.pad.huawei.widget.PermissionRationaleDialog;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements six presenter view contracts, so several showError overloads coexist; which presenter
 * calls which overload is set by those contracts.
 */
@ContentView(R.layout.fragment_main_home)
public class MainHomeFragment extends BaseFragment implements ActiveListContract.View,
        HotTipsContract.View, HotKeywordsContract.View, LoginContract.LoginView,
        UpdateContract.UpdateView, WritingContract.View {

    public static Fragment newInstance() {
        return new MainHomeFragment();
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @BindView(R.id.rv_tip_keywords)
    RecyclerView rv_tip_keywords;
    @BindView(R.id.rv_second_tips)
    RecyclerView rv_second_tips;
    @BindView(R.id.et_input_keywords)
    EditText et_input_keywords;
    @BindView(R.id.tv_switch_keywords)
    TextView tv_switch_keywords;
    @BindView(R.id.fab_ad)
    FloatingActionButton fabAd;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rv_content_tipslist)
    RecyclerView rv_content_tipslist;
    @BindView(R.id.scroll_layout)
    NestedScrollView scroll_layout;
    @BindView(R.id.rl_search_content)
    RelativeLayout rl_search_content;

    /**
     * Every presenter below is constructed in initData with this fragment as its view, so its
     * results come back through the callbacks of this class.
     */
    private HotKeywordsPresenter configPresenter;
    private TipKeywordsAdapter tipKeywordsAdapter;
    private TipArticleAdapter tipArticleAdapter;
    private NewsKeywordPresenter topicsPresenter;
    private KeywordPresenter articlePresenter;
    private UpdateContract.UpdatePresenterContract userPresenter;
    private LoadingDialog progressDialog;
    private ActiveListPresenter adPresenter;
    private HotTipsPresenter tipsPresenter;
    private HotNewsPresenter writePresenter;
    private LoginPresenter activePresenter;
    private TipsListAdapter tipsListAdapter;
    /**
     * Maps a trimmed search query to its last response with code 200; showTips is the only writer
     * and never stores null, so containsKey implies a usable value.
     */
    private Map<String, TipsKeywords> tipsCache;
    private String searchKeyword;
    /**
     * Chosen in showActiveList and reused after the login check in showResult, so the fab and the
     * dialog both act on the same campaign.
     */
    private ActiveBean shareActiveBean;

    @Override
    protected void initData() {
        //热词
        configPresenter = new HotKeywordsPresenter(this);
        //话题文章
        topicsPresenter = new NewsKeywordPresenter(this);
        //文章
        articlePresenter = new KeywordPresenter(this);
        //更新
        userPresenter = new UpdatePresenter(this);
        //广告
        adPresenter = new ActiveListPresenter(this);
        //tips
        tipsPresenter = new HotTipsPresenter(this);
        //创作
        writePresenter = new HotNewsPresenter(this);
        //分享
        activePresenter = new LoginPresenter(this);
        // Created here because the text watcher set up in bindSearchListeners reads the cache on
        // every edit.
        tipsCache = new HashMap<>();
    }

    @Override
    protected void initView() {
        // Allocated before loadKeywords is issued, because showKeywords clears this list before
        // refilling it.
        hotKeywordsList = new ArrayList<>();
        // Three columns combined with a page size of 6 show the hot keywords as two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_tip_keywords.setLayoutManager(layoutManager);
        tipKeywordsAdapter = new TipKeywordsAdapter();
        tipKeywordsAdapter.setClickListener(new PositionCallback<HotKeywords.RowsBean>() {
            @Override
            public void onItemMoved(HotKeywords.RowsBean rowsBean, int fromPosition, int toPosition) {
                showCancelableLoading(getString(R.string.str_create_article), false);
                // A hot keyword tap requests an article by that keyword's article id and title,
                // using the shared sortType.
                articlePresenter.load(rowsBean.getHotArticleId(),
                        sortType,
                        rowsBean.getHotTitle());
            }
        });
        rv_tip_keywords.setAdapter(tipKeywordsAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(OrientationHelper.VERTICAL);
        tipArticleAdapter = new TipArticleAdapter();
        rv_second_tips.setLayoutManager(layoutManager2);
        tipArticleAdapter.setClickListener(new PositionCallback<ShowWriteTopicBean.CenterListBean>() {
            @Override
            public void onItemMoved(ShowWriteTopicBean.CenterListBean centerListBean, int fromPosition, int toPosition) {
                showCancelableLoading(getString(R.string.str_create_article), false);
                String subWord = centerListBean.getSubWord();
                // The request text joins the last typed keyword and the tip's sub word with a
                // space; for example, "spring" and "poem" give "spring poem".
                String keyWord = lastKeyword;
                topicsPresenter.load(
                        keyWord + " " + subWord,
                        centerListBean.getId(),
                        sortType);
            }
        });
        rv_second_tips.setAdapter(tipArticleAdapter);
        //加载热门关键词
        configPresenter.loadKeywords();
        //加载大图广告
        adPresenter.loadActiveList("AD001");

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
        layoutManager3.setOrientation(OrientationHelper.VERTICAL);
        rv_content_tipslist.setLayoutManager(layoutManager3);
        tipsListAdapter = new TipsListAdapter();
        tipsListAdapter.setKeywordListener(new PositionCallback<TipKeyword>() {
            @Override
            public void onItemMoved(TipKeyword tipKeyword, int fromPosition, int toPosition) {
                KeyboardUtils.hideKeyboard(et_input_keywords);
                // Reads the live field text rather than lastKeyword, and passes the tapped tip's
                // news ids with "yes", where the create-article button passes "not" and an empty
                // string.
                final String word = et_input_keywords.getText().toString().trim();
                showCancelableLoading(getString(R.string.str_create_article), false);
                writePresenter.load(word,
                        "",
                        sortType,
                        "-1",
                        "yes",
                        tipKeyword.getNewsIds());
            }
        });
        rv_content_tipslist.setAdapter(tipsListAdapter);

        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        // The update check runs only when all three permissions are held, either already or once
        // the runtime request is granted; a denial leaves the check unrun and shows nothing.
        if (AndPermission.hasPermissions(this, permissions)) {
            userPresenter.checkUpdate();
        } else {
            AndPermission.with(this)
                    .runtime()
                    .permission(permissions)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            userPresenter.checkUpdate();
                        }
                    }).rationale(new PermissionRationaleDialog())
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                        }
                    }).start();
        }

        // Attaches the search watcher and the keyboard layout listener; the listener is removed
        // again in onDestroyView.
        bindSearchListeners();

    }

    /**
     * Last trimmed search text seen by the watcher; it suppresses repeat lookups and decides
     * whether an arriving tips response is still current.
     */
    private String lastKeyword;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    private void bindSearchListeners() {
        et_input_keywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String word = s.toString().trim();
                // Empty text clears the suggestions and records the empty keyword, so a response
                // arriving later is dropped by the check at the start of showTips.
                if (TextUtils.isEmpty(word)) {
                    if (tipsListAdapter != null)
                        tipsListAdapter.setItems(new ArrayList<TipKeyword>());
                    lastKeyword = word;
                    return;
                }
                // A text event that leaves the trimmed word unchanged, such as adding a trailing
                // space, triggers no lookup.
                if (!TextUtils.equals(lastKeyword, word)) {
                    // A cached entry with at least one item is shown without a request; an entry
                    // with an empty or null data list is fetched again.
                    if (tipsCache.containsKey(word)) {
                        TipsKeywords tipsKeywords = tipsCache.get(word);
                        if (tipsKeywords == null)
                            tipsPresenter.loadTips(word);
                        else {
                            if (tipsKeywords.getData() != null && tipsKeywords.getData().size() > 0) {
                                showTips(tipsKeywords);
                            } else {
                                tipsPresenter.loadTips(word);
                            }
                        }
                    } else {
                        tipsPresenter.loadTips(word);
                    }
                }
                // Recorded after the request is issued, so the response handler compares its query
                // with this value.
                lastKeyword = word;
            }
        });

        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout callbacks can still fire while the fragment is detached, when there is no
                // activity window to measure.
                if (getActivity() == null) return;
                Rect r = new Rect();
                //获取当前界面可视部分
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();
                //把当前界面的高度和原先界面的高度进行比较
                int heightDifference = screenHeight - r.bottom;
                //被遮住的部分超过屏幕高度的三分之一，则说明键盘被打开了
                boolean visible = heightDifference > screenHeight / 3;
                if (visible) {
                    // With the keyboard open, scrolls so the search block sits 10 px below the top
                    // edge; when it closes, scrolls back to the start.
                    scroll_layout.scrollTo(0, rl_search_content.getTop() - 10);
                } else {
                    scroll_layout.scrollTo(0, 0);
                }
            }
        };
        et_input_keywords.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);

    }

    @Override
    public void onDestroyView() {
        // The listener captures this fragment, so it must leave the observer when the view is torn
        // down. Calling remove on an observer that is no longer alive throws, hence the isAlive
        // check.
        if (et_input_keywords != null && keyboardLayoutListener != null) {
            ViewTreeObserver observer = et_input_keywords.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeGlobalOnLayoutListener(keyboardLayoutListener);
            }
            keyboardLayoutListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Deduplicated hot keywords, paged by getHotKeywordsPage; keywordOffset persists across calls
     * so each switch shows the next slice.
     */
    private List<HotKeywords.RowsBean> hotKeywordsList;
    private int keywordOffset = 0;
    private int keywordPageSize = 6;

    /**
     * Returns the whole list when it fits in one page; otherwise it takes pageSize items starting
     * at keywordOffset, wrapping around the end with a modulo.
     */
    private List<HotKeywords.RowsBean> getHotKeywordsPage(int pageSize) {
        List<HotKeywords.RowsBean> newList = new ArrayList<>();
        if (hotKeywordsList != null) {
            int maxSize = hotKeywordsList.size();
            if (maxSize <= pageSize) {
                newList.addAll(hotKeywordsList);
            } else {
                for (int i = 0; i < pageSize; i++) {
                    // With 8 keywords and a page of 6, the first call yields indices 0 to 5 and
                    // leaves the offset at 6; the next yields 6, 7, 0, 1, 2, 3 and leaves it at
                    // 12.
                    int index = keywordOffset % maxSize;
                    if (index < 0) {
                        keywordOffset = 0;
                    }
                    if (index < maxSize) {
                        newList.add(hotKeywordsList.get(index));
                    }
                    keywordOffset++;
                }
            }
        }
        return newList;
    }

    @OnClick({R.id.tv_create_article, R.id.tv_switch_keywords, R.id.fl_information,
            R.id.fab_ad, R.id.fl_my_article, R.id.fl_add_article})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fl_information:
                // Posts to the default EventBus and asks whichever subscriber owns the main pager
                // to move to position 1 with the tag "mine_page".
                MainPageSwitchEvent switchEvent = new MainPageSwitchEvent();
                switchEvent.setMsg("mine_page");
                switchEvent.setPosition(1);
                EventBus.getDefault().post(switchEvent);
                break;
            case R.id.fl_my_article:
                FastArticleActivity.start(getActivity());
                break;
            case R.id.fl_add_article:
                InputWritingActivity.start(getActivity());
                break;
            case R.id.tv_create_article:
                KeyboardUtils.hideKeyboard(et_input_keywords);
                searchKeyword = et_input_keywords.getText().toString().trim();
                // An empty search opens FastArticleActivity instead of sending a request.
                if (TextUtils.isEmpty(searchKeyword)) {
                    FastArticleActivity.start(getActivity());
                    return;
                }
                showCancelableLoading(getString(R.string.str_create_article), false);
                writePresenter.load(searchKeyword,
                        "",
                        sortType,
                        "-1",
                        "not",
                        "");
                break;
            case R.id.fab_ad:
                // adLoading blocks repeat taps until the login check answers through showResult or
                // the three-argument showError, both of which clear it.
                if (!adLoading) {
                    adLoading = true;
                    activePresenter.isLogining();
                }
                break;
            case R.id.tv_switch_keywords:
                // Each tap advances the rotation by one page; when there are no more keywords than
                // a page holds, the same list is shown again.
                tipKeywordsAdapter.setItems(getHotKeywordsPage(keywordPageSize));
                break;
        }
    }

    @Override
    public void showKeywords(HotKeywords body) {
        // Cleared first, so a null body or empty rows leaves the grid empty instead of showing the
        // previous keywords.
        hotKeywordsList.clear();
        if (body != null) {
            List<List<HotKeywords.RowsBean>> rows = body.getRows();
            if (rows != null && rows.size() > 0) {
                // Keyed by hot id, so a keyword repeated across rows appears once, and the later
                // occurrence wins. Iteration order of the HashMap values is unspecified, so the
                // displayed order need not follow the response.
                Map<String, HotKeywords.RowsBean> map = new HashMap<>();
                for (int i = 0; i < rows.size(); i++) {
                    List<HotKeywords.RowsBean> rowsBeans = rows.get(i);
                    if (rowsBeans != null) {
                        for (HotKeywords.RowsBean rowsBean : rowsBeans) {
                            if (rowsBean != null)
                                map.put(rowsBean.getHotId(), rowsBean);
                        }
                    }
                }
                if (map.size() > 0) {
                    Collection<HotKeywords.RowsBean> lists = map.values();
                    for (HotKeywords.RowsBean bean : lists) {
                        hotKeywordsList.add(bean);
                    }
                }
            }
        }
        // Shows the page starting at the current keywordOffset, which is not reset when new
        // keywords arrive.
        tipKeywordsAdapter.setItems(getHotKeywordsPage(keywordPageSize));
    }

    @Override
    public void showTopics(TopicsWritingBean writingBean) {
        dismissLoading();
        handleTopicsResult(writingBean, "-1");
    }

    @Override
    public void showError(int code, String message, String... errors) {
        // Any response closes the loading dialog; only a code other than 200 produces a toast, and
        // only while an activity is attached.
        dismissLoading();
        if (code != 200) {
            if (getActivity() != null)
                ToastUtils.showDefaultToast(getActivity()
                        .getApplicationContext(), message);
        }
    }

    @Override
    public void showTips(TipsKeywords keywords, String query) {
        // The field was emptied after this request went out, so the response is discarded and the
        // list is cleared.
        if (TextUtils.isEmpty(lastKeyword)) {
            tipsListAdapter.setItems(new ArrayList<TipKeyword>());
            return;
        }
        if (keywords != null) {
            if (keywords.getCode() == 200) {
                // Cached under the query that produced it, even if the user has typed further, so
                // returning to that text needs no request.
                tipsCache.put(query, keywords);
                // Responses may arrive out of order. If this one is stale, the list shows the
                // cached result for the current text, or is cleared until that request answers.
                if (TextUtils.equals(query, lastKeyword)) {
                    showTips(keywords);
                } else {
                    if (tipsCache.containsKey(lastKeyword)) {
                        TipsKeywords tipsKeywords = tipsCache.get(lastKeyword);
                        showTips(tipsKeywords);
                    } else {
                        tipsListAdapter.setItems(new ArrayList<TipKeyword>());
                    }
                }
            } else {
                tipsListAdapter.setItems(new ArrayList<TipKeyword>());
            }
        } else {
            tipsListAdapter.setItems(new ArrayList<TipKeyword>());
        }
    }

    /**
     * Shows the suggestions and scrolls the search block into view only when there is at least one
     * item; an empty or null data list clears the list.
     */
    private void showTips(TipsKeywords keywords) {
        List<TipKeyword> list = keywords.getData();
        if (list != null && list.size() > 0) {
            tipsListAdapter.setItems(list);
            scroll_layout.scrollTo(0, rl_search_content.getTop() - 10);
        } else {
            tipsListAdapter.setItems(new ArrayList<TipKeyword>());
        }
    }

    @Override
    public void showError(int code, String message, String errorMsg) {
        // Besides closing the loading dialog, this overload reopens the fab for taps by clearing
        // adLoading.
        adLoading = false;
        dismissLoading();
        if (code != 200) {
            if (getActivity() != null)
                ToastUtils.showToast(getActivity().getApplicationContext(), message);
        }
    }

    @Override
    public void showUpdate(ApkUpdate apkUpdate) {
        if (apkUpdate != null) {
            ApkUpdate.EntityBean updateBean = apkUpdate.getEntity();
            if (updateBean != null) {
                int currentVersionCode = AppUtils.getVersionCode(getActivity());
                // Offers the update only when the server's version code is strictly greater than
                // the installed one; an equal or older code is ignored.
                if (updateBean.getVersionCode() > currentVersionCode) {
                    showUpdateDialog(updateBean);
                }
            }
        }
    }

    private void showUpdateDialog(final ApkUpdate.EntityBean updateBean) {
        String isMust = updateBean.getIsMust();
        String summary = updateBean.getSummary();
        // An isMust value of exactly "yes" makes the dialog non-cancelable and hides its cancel
        // button; a null, empty or any other value keeps both.
        boolean isCancelAble = TextUtils.isEmpty(isMust) || !isMust.equals("yes");
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        builder.setContent(summary);
        builder.setCancelable(isCancelAble);
        builder.setCanceledOnTouchOutside(false);
        builder.setConfirmText("升级");
        builder.setCancelText("取消");
        builder.setShowCancel(isCancelAble);
        builder.setShowTitle(true);
        // downloadApk runs from the listener's onShow callback; onHide does nothing.
        builder.setListener(new StateListener() {
            @Override
            public void onShow() {
                downloadApk(updateBean);
            }

            @Override
            public void onHide() {

            }
        });
        CommonDialog commonDialog = builder.create();
        commonDialog.show();
    }

    private void downloadApk(ApkUpdate.EntityBean entity) {
        // The progress dialog is created on onStart, updated on onProgress and closed on onFinish.
        // onComplete with a null file shows a failure toast, otherwise the file is handed to the
        // installer.
        ApkDownloader downloadManager = new ApkDownloader(entity.getUrl(),
                new DownloadListener() {
                    @Override
                    public void onStart() {
                        LoadingDialog.Builder builder = new LoadingDialog.Builder(getActivity());
                        progressDialog = builder.setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .create();
                        progressDialog.show();
                    }

                    @Override
                    public void onComplete(File result) {
                        if (result == null) {
                            ToastUtils.showToast(getActivity(), getString(R.string.str_app_update_fail));
                        } else {
                            AppUtils.installApk(result, getActivity());
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onProgress(int fraction) {
                        // Progress updates reaching a dialog that is not showing are ignored.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.setProgress(fraction);
                            progressDialog.setPercent(fraction);
                        }
                    }
                });
        downloadManager.start();
    }

    /**
     * True while a fab-triggered login check is pending; see onViewClick.
     */
    private boolean adLoading = false;
    /**
     * Sort order passed with every article and topic request from this screen.
     */
    private String sortType = "sortTime";

    @Override
    public void showActiveList(ActiveListBean activeListBean) {
        if (activeListBean != null) {
            List<ActiveBean> list = activeListBean.getData();
            if (list != null && list.size() > 0) {
                // Scans the whole list, so the last entry typed "SHARE" is kept.
                for (ActiveBean bean : list) {
                    if (bean.getActiveType() != null && bean.getActiveType().equals("SHARE")) {
                        shareActiveBean = bean;
                    }
                }
                // Without a share campaign, the first entry is shown instead.
                if (shareActiveBean == null) {
                    shareActiveBean = list.get(0);
                }
                String imageUrl = shareActiveBean.getPositionPoster();
                LogUtils.logDebug("imageUrl--->" + imageUrl);
                // The poster is loaded at 230 by 280 before the dialog is built, so the dialog
                // only appears once the bitmap callback fires.
                ImageLoader.loadBitmap(getActivity(), imageUrl, 230, 280, new ImageCallback<Bitmap>() {
                    @Override
                    public void onLoaded(Bitmap data) {
                        ActiveDialog.Builder builder = new ActiveDialog.Builder(getActivity());
                        builder.setActiveBean(shareActiveBean)
                                .setBitmap(data)
                                .setContext(getActivity())
                                .setListener(new IndexedCallback<ActiveBean>() {
                                    @Override
                                    public void onItemSelected(ActiveBean item, int selection) {
                                        // Selecting a share campaign first checks the login state,
                                        // and showResult then opens the page; any other campaign
                                        // opens its URL directly.
                                        if ("SHARE".equals(item.getActiveType())) {
                                            activePresenter.isLogining();
                                        } else {
                                            openActiveUrl(item);
                                        }
                                    }
                                });
                        ActiveDialog dialog = builder.create();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // After the dialog closes, the fab stays visible only for a share
                                // campaign, so it can be tapped later.
                                if (shareActiveBean.getActiveType() != null && shareActiveBean.getActiveType().equals("SHARE")) {
                                    fabAd.show();
                                } else {
                                    fabAd.hide();
                                }
                            }
                        });
                        dialog.show();
                    }
                });
            }
        }
    }

    /**
     * Does nothing for a null campaign or one without a URL; otherwise it passes the URL, title,
     * summary, share URL and type to PublicWebViewActivity with web view type 1.
     */
    private void openActiveUrl(ActiveBean activeBean) {
        if (activeBean == null) return;
        if (TextUtils.isEmpty(activeBean.getActiveUrl())) return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("mPublicUrl", activeBean.getActiveUrl());
        bundle.putString("mTitle", activeBean.getName());
        bundle.putString("active_summary", activeBean.getSummary());
        bundle.putString("active_share_url", activeBean.getShareUrl());
        bundle.putInt("m_webview_type", 1);
        bundle.putString("mActiveType", activeBean.getActiveType());
        intent.setClass(getActivity(), PublicWebViewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Errors from this overload are ignored.
     */
    @Override
    public void showError(int code, String message) {

    }

    /**
     * Errors from this overload are ignored.
     */
    @Override
    public void showError(int code, String... messages) {

    }

    /**
     * Answers the login check made by isLogining. Code 200 opens the chosen campaign page; any
     * other code or a null bean sends the user to LoginActivity.
     */
    @Override
    public void showResult(BaseBean bean, String order) {
        adLoading = false;
        if (bean != null && bean.getCode() == 200) {
            openActiveUrl(shareActiveBean);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }
}
