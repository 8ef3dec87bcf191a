package com.elsaria.writing.pad.huawei.drag.listener;

import android.view.View;

import com.elsaria.writing.pad.huawei.drag.base.BaseViewHolder;

/**
 * Set on every row of a DragAdapter as its long-click listener: a long click starts dragging that
 * row.
 */
public abstract class ItemMoveListener implements View.OnLongClickListener {

    /**
     * The tag key DragAdapter.bindViewHolder stores each row's holder under.
     */
    private static final int HOLDER_TAG = -121;

    @Override
    public boolean onLongClick(View view) {
        Object holder = view.getTag(HOLDER_TAG);
        if (holder instanceof BaseViewHolder) {
            onStartDrag((BaseViewHolder) holder);
            return true;
        }
        return false;
    }

    protected abstract void onStartDrag(BaseViewHolder viewHolder);
}
