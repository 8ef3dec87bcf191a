/*
 * Generic RecyclerView adapter that keeps its own copy of the items; subclasses create and bind
 * the holders, and callers replace or append data through it.
 */
package com.elsaria.writing.pad.huawei.base;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final List<T> items = new ArrayList<T>();

    public BaseListAdapter() {
    }

    /**
     * The list must not be null; its elements are copied into the adapter's own list.
     */
    public BaseListAdapter(List<T> items) {
        this.items.addAll(items);
    }

    /**
     * 设置items
     */
    public void setItems(List<T> items) {
        // A null or empty list clears the adapter, and the whole data set is then redrawn.
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // A position at or past the end returns null; a negative position throws from List.get.
        if (items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    /**
     * 添加items
     */
    public void addItems(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int pos = this.items.size();
        int length = items.size();
        this.items.addAll(items);
        // Example: 3 existing items plus 2 new ones notify an insert of 2 starting at position 3.
        notifyItemRangeInserted(pos, length);
    }

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

}
