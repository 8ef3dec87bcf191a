/*
 * Shows extended-news items in a RecyclerView by inflating extend_recycle_item rows into
 * ExtendViewHolder instances. onCreateViewHolder and onBindViewHolder only forward to
 * createItemViewHolder and bindItemViewHolder. Both listeners are handed to each holder when it is
 * created, so setClickListener and setActionListener must be called before rows are inflated.
 * Holders built earlier keep the references they were given, which may be null.
 */
package com.elsaria.writing.pad.huawei.article.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrofen.base.data.bean.TextExtendBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class ExtendListAdapter extends BaseListAdapter<TextExtendBean.ExtendNewsListBean> {
    private PositionCallback<TextExtendBean.ExtendNewsListBean> actionListener;
    private IndexedCallback<TextExtendBean.ExtendNewsListBean> clickListener;

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this adapter has one view type, so every holder comes from
        // createItemViewHolder.
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    public void setClickListener(IndexedCallback<TextExtendBean.ExtendNewsListBean> clickListener) {
        this.clickListener = clickListener;
    }

    public void setActionListener(PositionCallback<TextExtendBean.ExtendNewsListBean> actionListener) {
        this.actionListener = actionListener;
    }

    @NonNull
    public BaseViewHolder<TextExtendBean.ExtendNewsListBean> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View ctlView = inflate.inflate(R.layout.extend_recycle_item, parent, false);
        return new ExtendViewHolder(ctlView, clickListener, actionListener);
    }

    public void bindItemViewHolder(@NonNull BaseViewHolder<TextExtendBean.ExtendNewsListBean> holder, int position) {
        if (holder != null) {
            ExtendViewHolder viewHolder = (ExtendViewHolder) holder;
            // Position is stored on the holder before its data, so a recycled holder always
            // carries the index of the row it currently shows.
            viewHolder.position = position;
            // items comes from BaseListAdapter; a position beyond its size throws.
            viewHolder.bindData(items.get(position));
        }
    }
}
