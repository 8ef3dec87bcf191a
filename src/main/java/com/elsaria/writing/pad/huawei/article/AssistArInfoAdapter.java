/*
 * Shows a list of ArticleSentenceBean entries, one row per sentence, and reports taps on a row's
 * import icon through a PositionCallback. The adapter inflates each row, builds an
 * AssistArViewHolder carrying the callback, and on bind hands the holder the item at that position
 * from the base class's list.
 */
package com.elsaria.writing.pad.huawei.article;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.ArticleSentenceBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class AssistArInfoAdapter extends BaseListAdapter<ArticleSentenceBean> {

    /**
     * Read only when a holder is created, so setListener affects rows created afterwards; holders
     * made earlier keep the value they received, possibly null.
     */
    private PositionCallback<ArticleSentenceBean> listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemViewHolder, so the cast to the item-typed base holder
        // holds.
        bindViewHolder((BaseViewHolder<ArticleSentenceBean>) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setListener(PositionCallback<ArticleSentenceBean> listener) {
        this.listener = listener;
    }

    public static class AssistArViewHolder extends BaseViewHolder<ArticleSentenceBean> {

        @BindView(R.id.tv_duan_content)
        TextView tv_duan_content;
        @BindView(R.id.iv_duan_import)
        ImageView iv_duan_import;
        private PositionCallback<ArticleSentenceBean> listener;

        public AssistArViewHolder(@NonNull View view, PositionCallback<ArticleSentenceBean> listener) {
            super(view);
            this.listener = listener;
        }

        @Override
        public void initItemView(View itemView) {
            iv_duan_import.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null callback makes the tap do nothing; otherwise the bound item, the
                    // holder's position and 0 go to onItemMoved.
                    if (listener != null) {
                        listener.onItemMoved(data, position, 0);
                    }
                }
            });
        }

        @Override
        public void bindData(ArticleSentenceBean data) {
            // Stored for the click handler above, which reads it at tap time and so sends the
            // row's most recently bound item.
            this.data = data;
            tv_duan_content.setText(data.getContent());
        }
    }

    @NonNull
    public BaseViewHolder<ArticleSentenceBean> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout parameters are resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assist_ar_info, parent, false);
        return new AssistArViewHolder(itemView, listener);
    }

    public void bindViewHolder(@NonNull BaseViewHolder<ArticleSentenceBean> holder, int position) {
        if (holder != null) {
            ((AssistArViewHolder) holder).bindData(items.get(position));
        }
    }
}
