/*
 * Shows the articles of one folder as a four-column card grid or a vertical list, with
 * pull-to-refresh, paged loading, multi-select, deletion of one or several articles, and export of
 * selected articles as files downloaded into external storage. Presenters are created in initData
 * and send the requests, and the view callbacks in this class fill MyArticleAdapter and start any
 * follow-up step. loadingMore and pageNumber decide whether a list answer replaces or extends the
 * rows. pendingDeleteIndex tells the delete result which rows to drop, and exportList with
 * exportIndex step through the export one article at a time. EventBus events reload the first
 * page.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galrofen.base.data.article.ArticleBatchDeleteContract;
import com.galrofen.base.data.article.ArticleExportContract;
import com.galrofen.base.data.article.ArticleListContract;
import com.galrofen.base.data.presenter.ArticleBatchPresenter;
import com.galrofen.base.data.presenter.MyArticleListPresenter;
import com.galrofen.base.data.presenter.ExportWordPresenter;
import com.galrofen.base.data.bean.ArExportWord;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.HotKeywords;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.bean.MyArData;
import com.galrofen.base.data.bean.MyArRowsBean;
import com.galrofen.base.data.bean.MyArticleList;
import com.galrofen.base.data.bean.TopicsWritingBean;
import com.galrofen.base.data.download.FileDownloader;
import com.galrofen.base.data.folder.FolderDeletePresenter;
import com.galrofen.base.data.folder.FolderEditContract;
import com.galrofen.base.data.hot.HotKeywordsContract;
import com.galrofen.base.data.hot.HotKeywordsPresenter;
import com.galrofen.base.data.hot.PlainContract;
import com.galrofen.base.data.hot.PlainPresenter;
import com.galrofen.base.data.writing.KeywordPresenter;
import com.galrofen.base.data.writing.NewsKeywordPresenter;
import com.galrofen.base.data.writing.WritingContract;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.base.ActionListener;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.event.ArticleListRefreshEvent;
import com.elsaria.writing.pad.huawei.event.ArticleRecoverEvent;
import com.elsaria.writing.pad.huawei.event.LogoutUser;
import com.elsaria.writing.pad.huawei.event.RecycleRefreshEvent;
import com.elsaria.writing.pad.huawei.myarticle.MyArticleAdapter;
import com.elsaria.writing.pad.huawei.myarticle.MyArticleItem;
import com.elsaria.writing.pad.huawei.widget.ArticleOperatorDialog;
import com.elsaria.writing.pad.huawei.widget.ExportArticleDialog;
import com.elsaria.writing.pad.huawei.widget.PermissionRationaleDialog;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.fragment_mine_article)
public class ArticleListFragment extends BaseFragment implements ArticleListContract.View,
        ArticleBatchDeleteContract.View, ArticleExportContract.View, FolderEditContract.FolderEditView, HotKeywordsContract.View, PlainContract.View,WritingContract.View {

    @BindView(R.id.tv_article_select)
    TextView tv_article_select;

    @BindView(R.id.tv_article_delete)
    TextView tv_article_delete;

    @BindView(R.id.tv_article_card)
    TextView tv_article_card;

    @BindView(R.id.tv_article_list)
    TextView tv_article_list;

    /**
     * Holds the export button. The select toggle shows and hides it together with the delete
     * button.
     */
    @BindView(R.id.tv_article_export)
    TextView tv_article_import;

    @BindView(R.id.tv_article_update_time)
    TextView tv_article_update_time;

    /**
     * The column header and its divider are visible only in list mode. Card mode hides both.
     */
    @BindView(R.id.rl_list_title)
    RelativeLayout rl_list_title;

    @BindView(R.id.view_list_line)
    View view_list_line;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    @BindView(R.id.srf_layout)
    SmartRefreshLayout srfLayout;

    /**
     * Each of these is built in initData with this fragment passed in.
     */
    private MyArticleListPresenter articleLoader;
    private ArticleBatchPresenter articleDeleter;
    private HotKeywordsPresenter listPresenter;
    private FolderDeletePresenter hotKeywordLoader;
    private ExportWordPresenter exportWordLoader;
    private PlainPresenter recycleLoader;
    private NewsKeywordPresenter topicsLoader;
    private KeywordPresenter keywordsLoader;

    private MyArticleAdapter articleAdapter;

    /**
     * -1 makes the next successful delete result remove every selected row. A value of 0 or more
     * is the single adapter position confirmed through the long-press menu. Each delete flow sets
     * it before its request, and nothing resets it after a result.
     */
    private int pendingDeleteIndex = -1;

    /**
     * One handler serves the toolbar buttons and dispatches on the id of the clicked view.
     */
    @OnClick({2131755462, 2131755467, 2131755468, 2131755466, 2131755465, 2131755464, 2131755463})
    public void onViewClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_article_select: //选择文章
                // Flips select mode. The delete and export buttons are shown only while selecting,
                // the toggle is relabelled and marked selected, and the new mode is passed to the
                // adapter.
                if (isSelectMode) {
                    isSelectMode = false;
                    tv_article_delete.setVisibility(View.GONE);
                    tv_article_import.setVisibility(View.GONE);
                } else {
                    isSelectMode = true;
                    tv_article_import.setVisibility(View.VISIBLE);
                    tv_article_delete.setVisibility(View.VISIBLE);
                }
                if(isSelectMode){
                    tv_article_select.setText("取消选择");
                } else {
                    tv_article_select.setText("选择文章");
                }
                tv_article_select.setSelected(isSelectMode);
                articleAdapter.setSelectMode(isSelectMode);
                break;
            case R.id.tv_article_export: //导出
                // Export needs both storage permissions. With them, the target folder is created
                // when absent and then the confirm flow starts. Without them, this branch runs the
                // runtime request with PermissionRationaleDialog as the rationale.
                if (AndPermission.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    File exportDir = new File(exportDirPath);
                    if (!exportDir.exists()) {
                        exportDir.mkdirs();
                    }
                    exportSelectedArticles();
                } else {
                    AndPermission.with(this)
                            .runtime()
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> grantedPermissions) {

                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> deniedPermissions) {

                                }
                            })
                            .rationale(new PermissionRationaleDialog())
                            .start();
                }
                break;
            case R.id.tv_article_delete: //删除
                deleteSelectedArticles();
                break;
            case R.id.tv_article_card: //卡片模式
                switchToCardMode();
                break;
            case R.id.tv_article_list: //列表模式
                // Card switching checks isGridMode inside switchToCardMode, while list switching
                // checks it here, so a tap on the mode already active does nothing.
                if (isGridMode) {
                    switchToListMode();
                }
                break;
        }
    }

    /**
     * exportIndex is the position in exportList of the next article to request. exportList is its
     * own ArrayList filled when export is confirmed, so later changes to the adapter's selection
     * list do not alter a running export.
     */
    private int exportIndex = 0;
    private List<MyArRowsBean> exportList = new ArrayList<>();
    private ExportArticleDialog exportProgressDialog = null;

    /**
     * Resolved when the fragment object is created: the external storage root plus yty/word. The
     * same path is used as the download folder and in the progress dialog text.
     */
    private String exportDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()+
            File.separator+"yty"+File.separator+"word";

    /**
     * Resets exportIndex and asks for confirmation only when something is selected. An empty or
     * null selection shows a toast instead. The export itself starts from onAccept below.
     */
    private void exportSelectedArticles() {
        exportIndex = 0;
        final List<MyArRowsBean> selectedArticles = articleAdapter.getSelectedArticles();
        if(selectedArticles!=null&&selectedArticles.size()>0){
            ArticleOperatorDialog build = new ArticleOperatorDialog.Builder(getActivity())
                    .setTitle("导出文档")
                    .setContent("是否要导出选择文章")
                    .setCancelText("导出")
                    .setCommitText("取消")
                    .setCallback(new ActionListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onAccept(String... results) {
                            // Cleared first so that articles from an earlier export are not
                            // requested again.
                            exportList.clear();
                            exportList.addAll(selectedArticles);
                            ExportArticleDialog.Builder builder = new ExportArticleDialog.Builder(getActivity());
                            // The dialog opens at 0/N before the first request, for example 0/3
                            // for three articles.
                            exportProgressDialog = builder.setLocalText("存储路径是 "+exportDirPath)
                                    .setTitle("导出文章")
                                    .setExportText("0/"+exportList.size())
                                    .build();
                            exportProgressDialog.show();
                            exportNextArticle();
                        }
                    })
                    .build();
            build.show();
        } else {
            ToastUtils.showToastWithFlag(getActivity(),"请选择要导出的文章",false);
        }
    }

    /**
     * Sends the request for the article at exportIndex and advances the index. Every later article
     * is requested from showExportResult once the previous answer is handled. The size check keeps
     * get() from running on an empty list.
     */
    private void exportNextArticle() {
        if(exportList !=null && exportList.size()>0){
            MyArRowsBean myArRowsBean = exportList.get(exportIndex);
            exportWordLoader.exportWord(myArRowsBean.getId());
            exportIndex++;
        }
    }

    /**
     * With no selection this does nothing. Setting pendingDeleteIndex to -1 makes showResult
     * remove all selected rows rather than one position.
     */
    private void deleteSelectedArticles() {
        final List<MyArRowsBean> selectedArticles = articleAdapter.getSelectedArticles();
        if(selectedArticles!=null&&selectedArticles.size()>0){
            pendingDeleteIndex = -1;
            ArticleOperatorDialog build = new ArticleOperatorDialog.Builder(getActivity())
                    .setContent("确定删除所选文章吗？")
                    .setTip("文件将放入回收站，保留30天后系统会自动清空。")
                    .setTitle("删除文章")
                    .setCancelText("确定")
                    .setCommitBackground(R.drawable.shape_btn_red_bg)
                    .setCallback(new ActionListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onAccept(String... results) {
                            // Joins the ids with commas and drops the trailing one, so ids 5 and 9
                            // give "5,9". The size check above guarantees at least one appended
                            // comma, so the substring end is not negative.
                            StringBuilder builder = new StringBuilder();
                            for (MyArRowsBean bean : selectedArticles) {
                                builder.append(bean.getId()).append(",");
                            }
                            String ids = builder.substring(0, builder.length() - 1);
                            articleDeleter.batchDeleteArticles(ids);
                        }
                    })
                    .build();
            build.show();
        }
    }

    /**
     * Shows the list header, switches to a vertical LinearLayoutManager and passes false to
     * showAddCard. Existing items keep the type they were built with.
     */
    private void switchToListMode() {
        rl_list_title.setVisibility(View.VISIBLE);
        view_list_line.setVisibility(View.VISIBLE);
        isGridMode = false;
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(manager);
        articleAdapter.showAddCard(isGridMode);

        // Bounds are set from each icon's minimum size because setCompoundDrawables draws with the
        // bounds already on the drawable. The "select" icon goes on the button of the active mode
        // and the "un" icon on the other.
        Drawable drawable= ContextCompat.getDrawable(getActivity(),R.drawable.iv_article_list_un);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable2= ContextCompat.getDrawable(getActivity(),R.drawable.iv_article_list_select);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

        tv_article_list.setCompoundDrawables(drawable2, null, null, null);
        tv_article_card.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Returns at once when already in card mode. Otherwise it hides the list header, uses a
     * four-column grid, passes true to showAddCard and swaps the two button icons.
     */
    private void switchToCardMode() {
        if(isGridMode){
            return;
        }
        isGridMode = true;
        rl_list_title.setVisibility(View.GONE);
        view_list_line.setVisibility(View.GONE);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(manager);
        articleAdapter.showAddCard(isGridMode);

        Drawable drawable= ContextCompat.getDrawable(getActivity(),R.drawable.iv_article_list_un);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable2= ContextCompat.getDrawable(getActivity(),R.drawable.iv_article_list_select);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

        tv_article_card.setCompoundDrawables(drawable2, null, null, null);
        tv_article_list.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * pageNumber is 1-based and each full reload sets it back to 1. loadingMore tells the next
     * list answer to append (true) or replace (false). isGridMode starts true to match the grid
     * manager that initView installs.
     */
    private int pageNumber = 1;
    private final int pageSize = 20;
    private boolean loadingMore = false;
    private boolean isGridMode = true;
    private boolean isSelectMode = false;
    private String sortType = "sortTime";
    private String folderId = "-1";

    /**
     * Stores the folder tag under "folderId". initView reads it back and falls back to "-1", the
     * same default the field has.
     */
    public static ArticleListFragment newInstance(String tag) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("folderId", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * initView starts a refresh and a keyword load through these presenters, so they have to exist
     * before it runs.
     */
    @Override
    protected void initData() {
        articleLoader = new MyArticleListPresenter(this);
        articleDeleter = new ArticleBatchPresenter(this);
        listPresenter = new HotKeywordsPresenter(this);
        recycleLoader = new PlainPresenter(this);
        topicsLoader = new NewsKeywordPresenter(this);
        keywordsLoader = new KeywordPresenter(this);
        hotKeywordLoader = new FolderDeletePresenter(this);
        exportWordLoader = new ExportWordPresenter(this);
    }

    /**
     * Order matters here: the grid manager, the refresh listeners and the adapter are all in place
     * before autoRefresh. autoRefresh fires onRefresh, which requests page 1, and that answer
     * fills the adapter.
     */
    @Override
    protected void initView() {
        folderId = getArguments().getString("folderId", "-1");

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(manager);

        initRefreshListeners();
        articleAdapter = new MyArticleAdapter();
        // Types 0 and 1 are article rows built by buildArticleItems (list and card), and type 2 is
        // the add card inserted by showArticleList. An article whose selected flag is set has its
        // selection toggled instead of being opened. Otherwise FastArticleActivity opens with its
        // id, keywords, folderId and the source "article_list". The add card opens it with an
        // empty id, keywords and source.
        articleAdapter.setItemClickListener(new IndexedCallback<MyArticleItem>() {
            @Override
            public void onItemSelected(MyArticleItem data, int position) {
                if (data != null) {
                    switch (data.getType()) {
                        case 0:
                        case 1:
                            if (data.isSelected()) {
                                articleAdapter.toggleItemSelect(position);
                            } else {
                                MyArRowsBean myArticle = data.getArticle();
                                FastArticleActivity.startWithExtras(getActivity(), String.valueOf(myArticle.getId()), myArticle.getKeywords(), folderId, "article_list");
                            }
                            break;
                        case 2:
                            FastArticleActivity.startWithExtras(getActivity(), "", "", folderId, "");
                            break;
                    }
                }
            }
        });

        // toPosition is switched on as an action code: 1 does nothing, 2 toggles selection of the
        // row at fromPosition, and 3 asks to delete that row.
        articleAdapter.setItemLongClickListener(new PositionCallback<MyArticleItem>() {
            @Override
            public void onItemMoved(MyArticleItem data, final int fromPosition, int toPosition) {
                final MyArticleItem item = data;
                switch (toPosition) {
                    case 1:
                        break;
                    case 2:
                        articleAdapter.toggleItemSelect(fromPosition);
                        break;
                    case 3:
                        // Reset before the dialog, so a cancelled dialog leaves the next delete
                        // result removing the selected rows.
                        pendingDeleteIndex = -1;
                        ArticleOperatorDialog build = new ArticleOperatorDialog.Builder(getActivity())
                                .setContent("确定删除所选文章吗？")
                                .setTip("文件将放入回收站，保留30天后系统会自动清空。")
                                .setTitle("删除文章")
                                .setCancelText("确定")
                                .setCommitBackground(R.drawable.shape_btn_red_bg)
                                .setCallback(new ActionListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onAccept(String... results) {
                                        // The position is recorded only on confirm. The request
                                        // carries this single id, so a successful showResult
                                        // removes only this position.
                                        pendingDeleteIndex = fromPosition;
                                        final MyArRowsBean myArRowsBean = item.getArticle();
                                        if (myArRowsBean != null) {
                                            articleDeleter.queryArticles(String.valueOf(myArRowsBean.getId()));
                                        }
                                    }
                                })
                                .build();
                        build.show();
                        break;
                }
            }
        });
        rv_content.setAdapter(articleAdapter);

        srfLayout.autoRefresh();

        // Loaded once per view set-up, independent of the article paging.
        listPresenter.loadKeywords();
    }

    /**
     * Both listeners send the same request. They differ only in how they set loadingMore and
     * pageNumber, which showArticleList and showError read to append or replace rows and to give
     * back a failed page.
     */
    private void initRefreshListeners() {
        srfLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadingMore = false;
                pageNumber = 1;
                // Every page asks for pageSize - 1 = 19 rows, and every reset path below uses the
                // same 19, so keep them in step. In grid mode the add card plus 19 rows makes 20
                // cells, five rows of four.
                articleLoader.loadArticleList(pageNumber, pageSize - 1, "", folderId);
            }
        });
        srfLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingMore = true;
                pageNumber++;
                // pageNumber is advanced before the request; pages keep the first page's 19 rows,
                // so page 2 starts at the 20th article.
                articleLoader.loadArticleList(pageNumber, pageSize - 1, "", folderId);
            }
        });
    }

    /**
     * Reloads only when the event's tag equals this folderId, so an instance with a different
     * folderId ignores it. TextUtils.equals also counts two nulls as equal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArticleListRefreshEvent event) {
        if (event != null) {
            if (TextUtils.equals(event.getArticleTag(), folderId)) {
                loadingMore = false;
                pageNumber = 1;
                articleLoader.loadArticleList(pageNumber, pageSize - 1, "", folderId);
            }
        }
    }

    /**
     * A load-more answer is appended with no add card. Any other answer replaces all rows, with
     * the add card first in grid mode, so a first page of 19 titled rows in grid mode gives 20
     * items. A null result leaves the adapter unchanged.
     */
    @Override
    public void showArticleList(MyArticleList result) {
        if (result != null) {
            List<MyArticleItem> targetList = new ArrayList<>();
            if (loadingMore) {
                List<MyArticleItem> articleItems = buildArticleItems(result, isGridMode);
                articleAdapter.addItems(articleItems);
            } else {
                if (isGridMode) {
                    MyArticleItem itemAdd = new MyArticleItem();
                    itemAdd.setArticle(null);
                    itemAdd.setType(2);
                    targetList.add(itemAdd);
                }
                List<MyArticleItem> articleItems = buildArticleItems(result, isGridMode);
                targetList.addAll(articleItems);

                articleAdapter.setItems(targetList);
            }
        }
    }

    /**
     * Closes whichever indicator loadingMore says is running. When a load-more fails with a code
     * other than 200, pageNumber steps back: page 3 failing leaves 2, so the next pull asks for
     * page 3 again.
     */
    @Override
    public void showError(int code,String message) {
        if (loadingMore) {
            srfLayout.finishLoadMore();
            // Also runs after every answer, so only a failed page (not 200) is given back.
            if (code != 200) {
                pageNumber--;
            }
        } else {
            srfLayout.finishRefresh();
        }
        loadingMore = false;
    }


    /**
     * Rows with a null or empty title are dropped, so a page can give fewer items than the 19
     * requested. Each item's selected flag copies the current isSelectMode, and its type is 1 in
     * grid mode or 0 in list mode. The isGridMode parameter shadows the field.
     */
    private List<MyArticleItem> buildArticleItems(MyArticleList result, boolean isGridMode) {
        List<MyArticleItem> articleList = new ArrayList<>();
        MyArData data = result.getData();
        if (data != null) {
            List<MyArRowsBean> rows = data.getRecords();
            if (rows != null) {
                for (MyArRowsBean item : rows) {
                    if (!TextUtils.isEmpty(item.getTitle())) { //过滤无效数据
                        MyArticleItem articleItem = new MyArticleItem();
                        articleItem.setArticle(item);
                        articleItem.setSelected(isSelectMode);
                        if (isGridMode) {
                            articleItem.setType(1);
                        } else {
                            articleItem.setType(0);
                        }
                        articleList.add(articleItem);
                    }
                }
            }
        }
        return articleList;
    }

    private List<HotKeywords.RowsBean> hotKeywordList = new ArrayList<>();

    /**
     * Rebuilds hotKeywordList from the nested rows through a HashMap keyed by hotId. Null inner
     * lists and null beans are skipped, and when two beans share a hotId the later one replaces
     * the earlier. The final order follows HashMap iteration, not the order received. A null
     * result or null rows leave the list empty.
     */
    @Override
    public void showKeywords(HotKeywords result) {
        hotKeywordList.clear();
        if (result != null && result.getRows() != null) {
            List<List<HotKeywords.RowsBean>> rows = result.getRows();
            Map<String,HotKeywords.RowsBean> hotMap = new HashMap<>();
            if(rows!=null){
                for(int i=0;i<rows.size();i++){
                    List<HotKeywords.RowsBean> rowsBeans = rows.get(i);
                    if(rowsBeans!=null){
                        for(HotKeywords.RowsBean rowsBean : rowsBeans){
                            if(rowsBean!=null){
                                hotMap.put(rowsBean.getHotId(),rowsBean);
                            }
                        }
                    }
                }
            }
            if(hotMap.size()>0){
                for (HotKeywords.RowsBean rowsBeans : hotMap.values()) {
                    hotKeywordList.add(rowsBeans);
                }
            }
        }
    }

    /**
     * Only calls the inherited dismissLoading. The refresh layout state is not changed here.
     */
    @Override
    public void showError(int code,String... messages) {
        dismissLoading();
    }


    /**
     * On code 200 it toasts, removes one row or all selected rows according to pendingDeleteIndex,
     * and posts RecycleRefreshEvent on the default EventBus. Any other code toasts the message,
     * and + "" turns a null message into the text "null". A null result does nothing.
     */
    @Override
    public void showResult(BaseBean result) {
        if (result != null) {
            if (result.getCode() == 200) {
                ToastUtils.showToast((Context) getActivity(), "放置回收站成功");
                if (pendingDeleteIndex >= 0) {
                    articleAdapter.removeItemAt(pendingDeleteIndex);
                } else {
                    articleAdapter.removeSelectedItems();
                }

                org.greenrobot.eventbus.EventBus.getDefault().post(new RecycleRefreshEvent());

            } else {
                ToastUtils.showToast((Context) getActivity(), result.getMsg() + "");
            }
        }
    }

    /**
     * The file name runs from the last "/" to the end with the slash included, so a link ending in
     * docs/a.docx gives "/a.docx". The next article is requested only inside the download
     * callback, which keeps exports one at a time.
     */
    @Override
    public void showExportResult(ArExportWord result) {
        if(result!=null){
            String resultData = result.getData();
            if(!TextUtils.isEmpty(resultData)){
                String fileName = resultData.substring(resultData.lastIndexOf("/"),resultData.length());
                FileDownloader.download(result.getData(),exportDirPath,fileName,new FileDownloader.DownloadCallback() {
                    @Override
                    public void onDownloaded(final String exportFilePath) {
                        // The progress text shows the 1-based number of the article now being
                        // requested. With three articles it reads 0/3 at start, 2/3 and 3/3 as the
                        // second and third are requested, and 3/3 with the done state after the
                        // last download.
                        if(exportIndex < exportList.size()){
                            MyArRowsBean myArRowsBean = exportList.get(exportIndex);
                            exportWordLoader.exportWord(myArRowsBean.getId());
                            exportProgressDialog.setExportText((exportIndex+1) + "/" + exportList.size());
                            exportIndex++;
                        } else {
                            exportProgressDialog.setExportText(exportIndex + "/" + exportList.size());
                            exportProgressDialog.showExportDone();
                        }
                    }
                });
            } else {
                // An answer with no link skips the download and moves straight to the next
                // article. After the last one, only the done state is shown and the text keeps its
                // previous value.
                if(exportIndex < exportList.size()){
                    MyArRowsBean myArRowsBean = exportList.get(exportIndex);
                    exportWordLoader.exportWord(myArRowsBean.getId());
                    exportProgressDialog.setExportText((exportIndex+1) + "/" + exportList.size());
                    exportIndex++;
                } else {
                    exportProgressDialog.showExportDone();
                }
            }
        }
    }

    @Override
    public void showTopics(TopicsWritingBean result) {
        // Passes the current folderId along so the inherited handler can act on this folder.
        handleTopicsResult(result,folderId);
    }

    @Override
    public void showError(int code, String message,String... messages) {
        dismissLoading();
    }

    /**
     * Login, logout and recover events each reload the first page of this folder, without the tag
     * check that ArticleListRefreshEvent uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(LoginBean.UserObjBean msg) {
        loadingMore = false;
        pageNumber = 1;
        articleLoader.loadArticleList(pageNumber, pageSize - 1, "", folderId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(LogoutUser msg) {
        loadingMore = false;
        pageNumber = 1;
        articleLoader.loadArticleList(pageNumber, pageSize - 1, "", folderId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArticleRecoverEvent msg) {
        loadingMore = false;
        pageNumber = 1;
        articleLoader.loadArticleList(pageNumber, pageSize - 1, "", folderId);
    }

    @Override
    public void showError6(int code, String message,String... messages) {

    }

    public void onActionFailed(int code, String message,String... messages) {

    }
}
