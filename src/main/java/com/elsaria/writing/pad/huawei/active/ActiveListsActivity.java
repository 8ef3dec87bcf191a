/*
 * Screen that lists activity entries loaded through ActiveListPresenter and opens a tapped entry
 * in PublicWebViewActivity. initView creates the presenter with this activity as its view.
 * initData then wires the pull-to-refresh layout, the vertical list and its adapter, and starts a
 * refresh. Each refresh asks the presenter for the list under the fixed code "AD002". The
 * presenter answers through showActiveList, which hands the beans to the adapter, or through
 * showError, which ends the refresh and may show a toast. The refresh listener calls presenter, so
 * initView must have run before any refresh fires.
 */
package com.elsaria.writing.pad.huawei.active;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galrofen.base.data.active.ActiveListContract;
import com.galrofen.base.data.active.ActiveListPresenter;
import com.galrofen.base.data.bean.ActiveBean;
import com.galrofen.base.data.bean.ActiveListBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseActivity;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.web.PublicWebViewActivity;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.List;

@ContentView(R.layout.activity_active_list)
public class ActiveListsActivity extends BaseActivity implements ActiveListContract.View {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    private ActiveListAdapter adapter;

    private ActiveListContract.Presenter presenter;

    @Override
    protected void initView() {
        // The presenter keeps this activity as its ActiveListContract.View, and its results come
        // back through showActiveList and showError.
        presenter = new ActiveListPresenter(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("活动消息");
        // Load-more is switched off, so the list is only ever filled by refreshes.
        srf_layout.setEnableLoadMore(false);
        srf_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Every pull requests the whole list again with the same fixed code.
                presenter.loadActiveList("AD002");
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(layoutManager);
        adapter = new ActiveListAdapter();
        adapter.setOnItemClickListener(new PositionCallback<ActiveBean>() {
            @Override
            public void onItemMoved(ActiveBean data, int srcPos, int tarPos) {
                // The adapter always passes 0 as tarPos, and srcPos is not used here; only the
                // tapped bean decides what opens.
                openActiveUrl(data);
            }
        });
        rv_content.setAdapter(adapter);
        // autoRefresh fires the listener above, so the first load takes the same path as a manual
        // pull.
        srf_layout.autoRefresh();
    }

    private void openActiveUrl(ActiveBean data) {
        // A tap on a row with no bean, or with an empty active URL, opens nothing.
        if(data==null) return;
        String url = data.getActiveUrl();
        if(TextUtils.isEmpty(url)) return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // These extras keys are the ones PublicWebViewActivity is given. They carry the page URL,
        // the title, the summary and the share URL taken from the bean.
        bundle.putString("mPublicUrl", data.getActiveUrl());
        bundle.putString("mTitle", data.getName());
        bundle.putString("active_summary", data.getSummary());
        bundle.putString("active_share_url", data.getShareUrl());
        bundle.putInt("m_webview_type", 1);
        intent.setClass(this, PublicWebViewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Starts this screen from another activity. The extras bundle is empty, and the same empty
     * bundle is also passed as the options argument of ActivityCompat.startActivity.
     */
    public static void start(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, ActiveListsActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        ActivityCompat.startActivity(context, intent, intent.getExtras());
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void showActiveList(ActiveListBean activeListBean) {
        // A null response, or a response whose data list is null, leaves the current rows
        // unchanged. An empty list is still passed to setItems.
        if(activeListBean==null) return;
        List<ActiveBean> activeBeans = activeListBean.getData();
        if(activeBeans!=null){
            adapter.setItems(activeBeans);
        }
    }

    @Override
    public void showError(int code, String msg) {
        // Stops the loading indicator and the refresh animation for every error. A code of 200
        // ends the refresh without a toast, and any other code shows msg.
        dismissLoading();
        srf_layout.finishRefresh();
        if(code != 200)
            ToastUtils.showToastWithFlag(ActiveListsActivity.this, msg, false);
    }
}
