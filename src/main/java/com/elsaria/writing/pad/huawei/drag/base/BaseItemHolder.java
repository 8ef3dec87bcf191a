package com.elsaria.writing.pad.huawei.drag.base;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsaria.writing.pad.huawei.drag.binder.ItemBinder;
import com.elsaria.writing.pad.huawei.drag.holder.ItemTypeMapper;
import com.elsaria.writing.pad.huawei.drag.listener.ItemMoveListener;

/**
 * Binder that inflates one layout per row and binds items of type T to it. A row whose adapter has
 * a move listener starts a drag on long click.
 */
public abstract class BaseItemHolder<T> extends ItemBinder<T, BaseViewHolder> {

    @Override
    public BaseViewHolder createHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        BaseViewHolder holder = new BaseViewHolder(itemView);
        initView(holder);
        return holder;
    }

    @Override
    public void bindHolder(BaseViewHolder holder, T item, ItemTypeMapper mapper) {
        ItemMoveListener moveListener = mapper.getMoveListener();
        // Setting even a null long-click listener makes a view long-clickable, so rows of an
        // adapter without a move listener are left alone.
        if (moveListener != null) {
            holder.itemView.setOnLongClickListener(moveListener);
        }
        bind(holder, item);
    }

    protected abstract int getLayoutId();

    /**
     * Runs once per created row, before its first bind.
     */
    protected void initView(@NonNull BaseViewHolder holder) {
    }

    public abstract void bind(BaseViewHolder holder, T data);

    protected View findView(View itemView, int id) {
        return itemView.findViewById(id);
    }
}
