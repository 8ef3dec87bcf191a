package com.elsaria.writing.pad.huawei.drag.binder;

import android.view.ViewGroup;

import com.elsaria.writing.pad.huawei.drag.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.drag.holder.ItemTypeMapper;

/**
 * Creates the rows for items of type T and binds the items to them. DragAdapter keeps one binder
 * per registered type.
 */
public abstract class ItemBinder<T, V extends BaseViewHolder> {

    public abstract V createHolder(ViewGroup parent);

    public abstract void bindHolder(V holder, T item, ItemTypeMapper mapper);

    /**
     * Whether the row spans all columns of a staggered grid.
     */
    public boolean isFullSpan() {
        return false;
    }

    /**
     * Columns the row takes in a grid of spanCount columns.
     */
    public int getSpanSize(int spanCount) {
        return isFullSpan() ? spanCount : 1;
    }
}
