package com.elsaria.writing.pad.huawei.drag.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elsaria.writing.pad.huawei.drag.binder.ItemBinder;

/**
 * Row holder of a DragAdapter. The adapter fills in the binder that created the row and the item
 * bound last.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set once by DragAdapter.createItemHolder.
     */
    public ItemBinder binder;

    /**
     * Set by DragAdapter.bindViewHolder after each bind.
     */
    public Object item;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public ItemBinder getBinder() {
        return binder;
    }

    /**
     * The row's position in its adapter, -1 while it has none.
     */
    public int getItemPosition() {
        return getAdapterPosition();
    }
}
