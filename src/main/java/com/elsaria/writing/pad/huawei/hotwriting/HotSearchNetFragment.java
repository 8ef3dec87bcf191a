/*
 * Lazily loaded page that lists hot-search rows for one source id. newInstance stores the id as a
 * string argument, which onCreate reads back. initData creates the two presenters that initView's
 * listeners call. The first lazy load starts an auto-refresh, whose listener asks HotNetPresenter
 * for rows; the reply arrives in showRows or in the two-argument showError. Tapping a row's edit
 * icon opens a loading dialog and asks KeywordPresenter for topics.
 */
package com.elsaria.writing.pad.huawei.hotwriting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galrofen.base.data.bean.HotNetBean;
import com.galrofen.base.data.bean.TopicsWritingBean;
import com.galrofen.base.data.hot.HotNetContract;
import com.galrofen.base.data.hot.HotNetPresenter;
import com.galrofen.base.data.writing.KeywordPresenter;
import com.galrofen.base.data.writing.WritingContract;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.LazyFragment;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.List;

@ContentView(R.layout.fragment_hotspot_net)
public class HotSearchNetFragment extends LazyFragment implements HotNetContract.View, WritingContract.View {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;

    private HotSearchAdapter adapter;

    private HotNetPresenter listPresenter;
    private KeywordPresenter articlePresenter;

    private String sourceId = "";

    public static HotSearchNetFragment newInstance(int sourceId){
        HotSearchNetFragment listfragment=new HotSearchNetFragment();
        Bundle b=new Bundle();
        // The int is stored as a string, so 5 becomes "5", because loadHotNet is later given the
        // id as a String.
        b.putString("source_id",sourceId+"");
        listfragment.setArguments(b);
        return listfragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Instances must come from newInstance, which sets the arguments read here.
        sourceId = getArguments().getString("source_id");
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onLazyLoad() {
        // Starts the refresh listener set in initView, so the first load and later pull-downs go
        // through one path.
        srf_layout.autoRefresh();

    }

    @Override
    protected void initData() {
        listPresenter = new HotNetPresenter(this);
        articlePresenter = new KeywordPresenter(this);
    }

    @Override
    protected void initView() {
        // Only pull-to-refresh is enabled; each load replaces the whole list.
        srf_layout.setEnableLoadMore(false);
        srf_layout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                listPresenter.loadHotNet(sourceId);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new HotSearchAdapter();
        rv_content.setLayoutManager(layoutManager);
        rv_content.setAdapter(adapter);
        adapter.setCallback(new IndexedCallback<HotNetBean.RowsBean>() {
            @Override
            public void onItemSelected(HotNetBean.RowsBean data, int position) {
                // Not cancelable; showError(int, String, String...) dismisses it.
                showCancelableLoading(getString(R.string.str_create_article), false);
                // Sends the row's article id, the fixed string "deep" and the row title; the
                // result comes back through showTopics.
                articlePresenter.load(data.getHotArticleId(), "deep", data.getHotTitle());
            }
        });
    }

    @Override
    protected void onVisible() {

    }

    @Override
    public void showRows(List<HotNetBean.RowsBean> rows) {
        // A null list keeps the current rows and shows a hint to pull down again instead of
        // clearing the list.
        if (rows == null) {
            ToastUtils.showDefaultToast(getActivity(), "数据处理中请稍后,下拉刷新");
            return;
        }
        srf_layout.finishRefresh();
        adapter.setItems(rows);
    }

    @Override
    public void showError(int error, String errorMsg) {
        // On failure the old rows stay and only the refresh indicator is stopped.
        LogUtils.logDebug("HotSearchNetFragment------code-->"+error);
        srf_layout.finishRefresh();
    }



    @Override
    public void showTopics(TopicsWritingBean bean) {
        handleTopicsResult(bean, "-1");
    }

    @Override
    public void showError(int code, String msg, String... path) {
        dismissLoading();
    }
}
