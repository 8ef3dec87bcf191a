/*
 * Binds search result rows of type SearchNewBean.RowsBean to search_rv_item views through
 * SearchViewHolder, which gets both the click and the action listener at creation. The class
 * extends the raw BaseListAdapter, so stored items are untyped and each one is cast when it is
 * bound. Putting any other type in the list fails with ClassCastException at bind time. Listeners
 * must be set before rows are inflated, because each holder keeps the references it was built
 * with.
 */
package com.elsaria.writing.pad.huawei.article.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrofen.base.data.bean.SearchNewBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class SearchListAdapter extends BaseListAdapter {

    private IndexedCallback<SearchNewBean.RowsBean> clickListener;

    private PositionCallback<SearchNewBean.RowsBean> actionListener;

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    public void setActionListener(PositionCallback<SearchNewBean.RowsBean> actionListener) {
        this.actionListener = actionListener;
    }

    public void setClickListener(IndexedCallback<SearchNewBean.RowsBean> clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    public BaseViewHolder<SearchNewBean.RowsBean> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View ctlView = inflate.inflate(R.layout.search_rv_item, parent, false);
        return new SearchViewHolder(ctlView, clickListener, actionListener);
    }

    public void bindItemViewHolder(@NonNull BaseViewHolder<SearchNewBean.RowsBean> holder, int position) {
        if (holder != null) {
            SearchViewHolder viewHolder = (SearchViewHolder) holder;
            // Position is set before binding, so a recycled holder reports its current row.
            viewHolder.position = position;
            viewHolder.bindData((SearchNewBean.RowsBean) getItem(position));
        }
    }
}
