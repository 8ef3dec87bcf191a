/*
 * Shows recycle-bin articles page by page in a pull-to-refresh list, and lets the user check rows
 * and then restore or permanently delete them. Pull-to-refresh and load-more set pageNum and
 * isLoadingMore and ask listPresenter for a page. onArticleListLoaded then replaces the rows for
 * page 1 or appends them for later pages, and showError closes whichever spinner is active.
 * Restore and delete send the checked ids as one comma-joined string through recycleOperator, and
 * the success callbacks reload page 1. EventBus events for a refresh, login or logout also reload
 * page 1, while a clear event asks refreshPresenter for config.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.galrofen.base.data.article.ArticleBatchResultContract;
import com.galrofen.base.data.article.ArticleRecycleContract;
import com.galrofen.base.data.presenter.ConfigPresenter;
import com.galrofen.base.data.presenter.RecycleBinPresenter;
import com.galrofen.base.data.articlelist.ArticleListContract;
import com.galrofen.base.data.articlelist.ArticleListPresenter;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.bean.MyArData;
import com.galrofen.base.data.bean.MyArRowsBean;
import com.galrofen.base.data.bean.MyArticleList;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.ActionListener;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.event.ArticleRecoverEvent;
import com.elsaria.writing.pad.huawei.event.LogoutUser;
import com.elsaria.writing.pad.huawei.event.MyArticleEvent;
import com.elsaria.writing.pad.huawei.event.RecycleRefreshEvent;
import com.elsaria.writing.pad.huawei.myarticle.MyArticleItem;
import com.elsaria.writing.pad.huawei.myarticle.adapter.MyArticleListAdapter;
import com.elsaria.writing.pad.huawei.widget.ArticleOperatorDialog;
import com.elsaria.writing.pad.huawei.widget.CommonDialog;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Recycle-bin list: shows articles page by page and lets the user restore or permanently delete
 * the checked ones. Three presenters report back through the three View contracts.
 */
@ContentView(R.layout.fragment_recycle_article)
public class ArticleRecycleFragment extends BaseFragment implements ArticleRecycleContract.View, ArticleBatchResultContract.View, ArticleListContract.View {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;

    /**
     * Receives the checked ids as one comma-joined string through restoreRecycled or
     * deleteRecycled.
     */
    private RecycleBinPresenter recycleOperator;
    /**
     * Used only to call loadConfig when a MyArticleEvent of type ARTICLE_RECYCLE_CLEAR arrives.
     */
    private ConfigPresenter refreshPresenter;
    private MyArticleListAdapter adapter;
    /**
     * Fetches one page using pageNum and pageSize. Every reload path sets pageNum to 1 before
     * calling it.
     */
    private ArticleListPresenter listPresenter;

    /**
     * A 1-based page index. Load-more increments it, and showError steps it back when that load
     * fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    /**
     * Tells showError whether to finish a load-more or a refresh.
     */
    private boolean isLoadingMore = false;

    /**
     * Drives the select-all label and selected state. It also gives the checked state to rows
     * appended by load-more.
     */
    private boolean allSelected = false;

    public static ArticleRecycleFragment newInstance() {
        return new ArticleRecycleFragment();
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initData() {
        // Each presenter gets this fragment as its view. The refresh listeners and event handlers
        // below depend on listPresenter existing.
        listPresenter = new ArticleListPresenter(this);
        refreshPresenter = new ConfigPresenter(this);
        recycleOperator = new RecycleBinPresenter(this);
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(manager);

        srf_layout.setEnableRefresh(true);
        srf_layout.setEnableLoadMore(true);
        srf_layout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and clears isLoadingMore, so a later showError
                // finishes the refresh spinner and not the load-more one.
                isLoadingMore = false;
                pageNum = 1;
                listPresenter.loadArticles(pageNum, pageSize);
            }
        });
        srf_layout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The flag is set before the request so that a failure can undo the increment. For
                // example, pageNum 3 becomes 4, and goes back to 3 if the page 4 request fails.
                isLoadingMore = true;
                ++pageNum;
                listPresenter.loadArticles(pageNum, pageSize);
            }
        });
        adapter = new MyArticleListAdapter();
        rv_content.setAdapter(adapter);
        adapter.setCheckListener(new PositionCallback<MyArticleItem>() {
            @Override
            public void onItemMoved(MyArticleItem o, int position, int type) {
                // Only callbacks of type 2 toggle the row's check; other types are ignored.
                if (type == 2) {
                    adapter.toggleItemChecked(position);
                }
            }
        });
        // autoRefresh triggers the refresh listener above, so the first content is page 1.
        srf_layout.autoRefresh();
        // The initial label and selected state match allSelected being false.
        tv_select_all.setText("全选");
        tv_select_all.setSelected(false);
    }

    @OnClick({R.id.tv_select_all, R.id.tv_recover, R.id.tv_delete_forever})
    public void onViewClick(View v) {
        switch(v.getId()) {
            case R.id.tv_select_all:
                // Each press flips allSelected, switches the label between 全选 and 取消选择, and pushes
                // the new state to every row through setAllChecked.
                if (allSelected) {
                    allSelected = false;
                    tv_select_all.setText("全选");
                } else {
                    allSelected = true;
                    tv_select_all.setText("取消选择");
                }
                tv_select_all.setSelected(allSelected);
                adapter.setAllChecked(allSelected);
                break;
            case R.id.tv_recover:// 恢复
                // The list captured here is the one onAccept later joins into ids.
                List<MyArRowsBean> checkedBeans = adapter.getCheckedBeans();
                // An empty or null selection shows a one-button notice and returns before any
                // confirm dialog or request.
                if (checkedBeans == null || checkedBeans.size() <= 0) {
                    new CommonDialog.Builder(getActivity())
                            .setContent("请选择一篇或多篇文章")
                            .setGravity(Gravity.CENTER)
                            .setShowCancel(false)
                            .setShowTitle(true)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .create().show();
                    return;
                }

                new ArticleOperatorDialog.Builder(getActivity())
                        .setCommitBackground(R.drawable.shape_btn_blue_bg)
                        .setCancelText("恢复")
                        .setTitle("恢复文章")
                        .setContent("文章将恢复到原来的文集内。")
                        .setTip("")
                        .setCallback(new ActionListener() {

                            @Override
                            public void onAccept(String... args) {
                                if (checkedBeans != null && checkedBeans.size() > 0) {
                                    // Each id is followed by a comma, and substring drops the last
                                    // one. For example, ids 7, 9 and 12 give "7,9,12". The list is
                                    // non-empty here, so the builder is never empty when trimmed.
                                    StringBuilder sb = new StringBuilder();
                                    for (MyArRowsBean checkedBean : checkedBeans) {
                                        sb.append(checkedBean.getId());
                                        sb.append(",");
                                    }
                                    String ids = sb.substring(0, sb.length() -1);
                                    recycleOperator.restoreRecycled(ids);
                                }

                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .build().show();
                break;
            case R.id.tv_delete_forever:// 永久删除
                // Deletion follows the same steps as restore, but uses a red commit background and
                // calls deleteRecycled.
                List<MyArRowsBean> checkedBeans2 = adapter.getCheckedBeans();
                if (checkedBeans2 == null || checkedBeans2.size() <= 0) {
                    new CommonDialog.Builder(getActivity())
                            .setContent("请选择一篇或多篇文章")
                            .setGravity(Gravity.CENTER)
                            .setShowCancel(false)
                            .setShowTitle(true)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .create().show();
                    return;
                }

                new ArticleOperatorDialog.Builder(getActivity())
                        .setCommitBackground(R.drawable.shape_btn_red_bg)
                        .setCancelText("删除")
                        .setTitle("永久删除")
                        .setContent("确定永久删除文章吗？此操作不可恢复！")
                        .setTip("")
                        .setCallback(new ActionListener() {

                            @Override
                            public void onAccept(String... args) {
                                if (checkedBeans2 != null && checkedBeans2.size() > 0) {
                                    // The ids are joined the same way as in restore, with the
                                    // trailing comma removed.
                                    StringBuilder sb = new StringBuilder();
                                    for (MyArRowsBean checkedBean : checkedBeans2) {
                                        sb.append(checkedBean.getId());
                                        sb.append(",");
                                    }
                                    String ids = sb.substring(0, sb.length() -1);
                                    recycleOperator.deleteRecycled(ids);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .build().show();
                break;
            default: break;
        }
    }

    @Override
    public void onArticleListLoaded(final MyArticleList myArticleList) {
        // A null response, or any code other than 200, leaves the current rows untouched. Only a
        // 200 reaches the mapping below.
        if (myArticleList == null) {
            return;
        }

        if (myArticleList.code != 200) {
            return;
        }

        if (myArticleList.code == 200) {
            MyArData data = myArticleList.getData();
            if (data != null) {
                List<MyArRowsBean> list = data.getRecords();
                List<MyArticleItem> items = new ArrayList<>();
                if (list != null) {
                    for (MyArRowsBean dataBean : list) {
                        // Each record is wrapped as a type 1 item marked selected before it is
                        // handed to the adapter.
                        MyArticleItem item = new MyArticleItem();
                        item.setSelected(true);
                        item.setType(1);
                        item.setArticle(dataBean);
                        items.add(item);
                    }
                }

                // Appended rows take the current allSelected. A first page (every reload resets
                // pageNum to 1) replaces all rows instead.
                if (pageNum > 1) {
                    adapter.appendItems(items, allSelected);
                } else {
                    adapter.setItems(items);
                }
            }
        } else {
            adapter.setItems(new ArrayList<MyArticleItem>());
            handleRequestError(myArticleList.getCode(), myArticleList.getMsg());
        }
    }

    @Override
    public void showResult(BaseBean baseBean) {
        if (baseBean == null) {
            return;
        }

        // On success the list reloads from page 1; otherwise the server's message is shown as a
        // toast.
        if (baseBean.getCode() == 200) {
            pageNum = 1;
            listPresenter.loadArticles(pageNum, pageSize);
        } else {
            ToastUtils.showToast((Context) getActivity(), baseBean.getMsg());
        }
    }

    @Override
    public void showError(int code, String message, String... strings) {
        // The spinner calls are guarded because the binding's unbind sets srf_layout to null.
        if (srf_layout != null) {
            if (isLoadingMore) {
                srf_layout.finishLoadMore();
            } else {
                srf_layout.finishRefresh();
            }
        }
        // A failed load-more (not 200, as after every answer) steps the page back so that the
        // same page is requested again.
        if (code != 200 && isLoadingMore && pageNum > 1) {
            pageNum--;
        }
        // The flag is cleared here, so a later showError finishes a refresh unless a new load-more
        // has set it again.
        isLoadingMore = false;
    }

    @Override
    public void showRecycleResult(BaseBean baseBean) {
        if (baseBean == null) {
            return;
        }

        // A successful restore reloads page 1. A failed restore shows nothing.
        if (baseBean.getCode() == 200) {
            pageNum = 1;
            listPresenter.loadArticles(pageNum, pageSize);
        }
    }

    @Override
    public void showDeleteResult(BaseBean baseBean) {
        if (baseBean == null) {
            return;
        }

        // After a successful delete the list reloads from page 1, and an ArticleRecoverEvent is
        // posted for other subscribers.
        if (baseBean.getCode() == 200) {
            pageNum = 1;
            listPresenter.loadArticles(pageNum, pageSize);

            org.greenrobot.eventbus.EventBus.getDefault().post(new ArticleRecoverEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MyArticleEvent event) {
        if (event == null) {
            return;
        }

        // Of all MyArticleEvent types, only ARTICLE_RECYCLE_CLEAR is handled here.
        if (event.getType() == MyArticleEvent.ARTICLE_RECYCLE_CLEAR) {
            if (refreshPresenter != null) {
                refreshPresenter.loadConfig();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(RecycleRefreshEvent event) {
        if (event == null) {
            return;
        }

        // Any RecycleRefreshEvent reloads from page 1, discarding the pages loaded so far.
        pageNum = 1;
        listPresenter.loadArticles(pageNum, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(LoginBean.UserObjBean userObjBean) {
        // Login and logout each reload page 1, but only once initData has created listPresenter.
        if (listPresenter != null) {
            pageNum = 1;
            listPresenter.loadArticles(pageNum, pageSize);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(LogoutUser user) {
        if (listPresenter != null) {
            pageNum = 1;
            listPresenter.loadArticles(pageNum, pageSize);
        }
    }
}
