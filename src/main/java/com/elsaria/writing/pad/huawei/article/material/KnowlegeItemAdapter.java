/*
 * Supplies the keyword items to the RecyclerView. Each item gets a KnowlegeItemViewHolder that
 * shares the adapter's callback, and getSelectedWords collects the words whose checkboxes are
 * ticked. The list itself, items, lives in BaseListAdapter and is filled by the fragment through
 * setItems.
 */
package com.elsaria.writing.pad.huawei.article.material;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrofen.base.data.bean.KnowlegeItem;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;

class KnowlegeItemAdapter extends BaseListAdapter<KnowlegeItem> {

    private IndexedCallback<KnowlegeItem> callback;

    /**
     * Without a callback the holders ignore taps on rows and on the search icon, since they check
     * the callback for null.
     */
    public KnowlegeItemAdapter() {
    }

    public KnowlegeItemAdapter(IndexedCallback<KnowlegeItem> listener) {
        this.callback = listener;
    }

    /**
     * Walks items in order and appends each selected word plus a space, so ticking A and C out of
     * A, B, C gives "A C ".
     */
    public String getSelectedWords() {
        StringBuilder words = new StringBuilder();
        for (KnowlegeItem item : items) {
            if (item.isSelect()) {
                words.append(item.getWord());
                words.append(" ");
            }
        }
        return words.toString();
    }

    @NonNull
    public BaseViewHolder<KnowlegeItem> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_knowlege_item, parent, false);
        return new KnowlegeItemViewHolder(itemView, callback);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemViewHolder, so this cast holds.
        BaseViewHolder<KnowlegeItem> viewHolder = (BaseViewHolder<KnowlegeItem>) holder;
        bindItem(viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * position is stored after bindData, so the holder's click handlers report the index of the
     * item they currently show.
     */
    public void bindItem(@NonNull BaseViewHolder<KnowlegeItem> viewHolder, int position) {
        if (viewHolder != null) {
            KnowlegeItemViewHolder holder = (KnowlegeItemViewHolder) viewHolder;
            holder.bindData(items.get(position));
            holder.position = position;
        }
    }
}
