/*
 * Uses the same inflate-and-bind flow for related source news, with relate_recycle_item rows held
 * by RelateViewHolder. Each holder receives only an action listener and no click listener. That
 * listener is captured when each holder is created, so setActionListener has to run before rows
 * are inflated.
 */
package com.elsaria.writing.pad.huawei.article.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrofen.base.data.bean.TextRelatedBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class RelateListAdapter extends BaseListAdapter<TextRelatedBean.SourceNewsListBean> {
    private PositionCallback<TextRelatedBean.SourceNewsListBean> actionListener;
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // There is a single view type, so every holder here is a RelateViewHolder and the later
        // cast holds.
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    public void setActionListener(PositionCallback<TextRelatedBean.SourceNewsListBean> actionListener) {
        this.actionListener = actionListener;
    }

    @NonNull
    public BaseViewHolder<TextRelatedBean.SourceNewsListBean> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View ctlView = inflate.inflate(R.layout.relate_recycle_item, parent, false);
        return new RelateViewHolder(ctlView, actionListener);
    }

    public void bindItemViewHolder(@NonNull BaseViewHolder<TextRelatedBean.SourceNewsListBean> holder, int position) {
        if (holder != null) {
            RelateViewHolder viewHolder = (RelateViewHolder) holder;
            // The row index is recorded first, then the element at that same index in items is
            // bound.
            viewHolder.position = position;
            viewHolder.bindData(items.get(position));
        }
    }
}
