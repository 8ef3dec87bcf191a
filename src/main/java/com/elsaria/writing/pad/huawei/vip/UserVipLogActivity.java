/*
 * Lists the user's orders in a paged vertical list with pull-to-refresh and load-more. A refresh
 * resets to page 1 and replaces the list. A load-more advances pageNo and appends. Both ask the
 * presenter for pages of 20. The loadingMore flag, set by whichever gesture started the request,
 * tells the callbacks whether to replace or append and which spinner to stop. onOrdersLoaded reads
 * that flag and onError clears it, so the order in which the presenter calls them decides where a
 * page lands.
 */
package com.elsaria.writing.pad.huawei.vip;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galrofen.base.data.bean.OrderBean;
import com.galrofen.base.data.bean.OrderListBean;
import com.galrofen.base.data.order.OrderListContract;
import com.galrofen.base.data.order.OrderListPresenter;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseActivity;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.List;

@ContentView(R.layout.activity_user_vip_log)
public class UserVipLogActivity extends BaseActivity implements OrderListContract.View {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;

    private OrderListAdapter orderAdapter;

    /**
     * Every load in this screen goes through this presenter.
     */
    private OrderListContract.Presenter presenter;

    /**
     * Starts at 1. It is raised before a load-more request and lowered again when that page fails.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * True only between a load-more gesture and the onError call that closes it.
     */
    private boolean loadingMore = false;

    @Override
    protected void initView() {
        // The refresh and load-more listeners set up in initData call presenter, so it must exist
        // before any load fires.
        presenter = new OrderListPresenter(this);
    }

    @Override
    protected void initData() {
        LinearLayoutManager lm = new LinearLayoutManager(UserVipLogActivity.this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(lm);
        orderAdapter = new OrderListAdapter();
        rv_content.setAdapter(orderAdapter);

        srf_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingMore = true;

                // Incremented before the request so it names the page being fetched; after page 1,
                // the first load-more asks for page 2.
                pageNo++;
                presenter.loadOrders(String.valueOf(pageNo), String.valueOf(pageSize));
            }
        });
        srf_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadingMore = false;

                // Resetting to 1 drops any paging progress; the list is replaced when the answer
                // arrives.
                pageNo = 1;
                presenter.loadOrders(String.valueOf(pageNo), String.valueOf(pageSize));
            }
        });
        // Fires onRefresh from code, which loads page 1 as soon as the screen opens.
        srf_layout.autoRefresh();
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onViewClick(View view) {
        // The binding routes only iv_back clicks to this handler.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onError(int errorCode, String errorInfo, String msg) {
        if(loadingMore) {
            // Also runs after every answer, so only a failed page (not 200) is given back.
            if (errorCode != 200) {
                // For example, if the request for page 3 fails, pageNo goes back to 2 and the next
                // load-more asks for 3 again.
                pageNo--;
            }
            srf_layout.finishLoadMore();
        }else{
            // A refresh always requests page 1, so nothing needs rolling back.
            srf_layout.finishRefresh();
        }
        loadingMore = false;
    }

    @Override
    public void onOrdersLoaded(OrderListBean orders) {
        // A null answer changes nothing. A code other than 200 shows the server message and keeps
        // the current list.
        if(null != orders){
            if(orders.getCode() == 200) {
                List<OrderBean> orderBeans = orders.getRows();
                if(!loadingMore) {
                    orderAdapter.setItems(orderBeans);
                }else{
                    orderAdapter.appendOrders(orderBeans);
                }
            }else{
                // The empty-string prefix turns a null msg into the text null.
                ToastUtils.showDefaultToast(UserVipLogActivity.this, "" + orders.msg);
            }
        }
    }
}
