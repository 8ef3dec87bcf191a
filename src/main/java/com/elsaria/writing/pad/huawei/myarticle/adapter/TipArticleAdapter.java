/*
 * Lists ShowWriteTopicBean.CenterListBean entries as rows from tip_article_item_recycle. Each row
 * shows a heading built from keyword and the bean's sub word, with the bean's title as content.
 * RecyclerView's create and bind calls hand off to helper methods, and the bind helper loads the
 * item at the position and stores that position in the holder. A tap on either text view reports
 * the bean and position to the click listener with type 1. Each holder copies the listener when it
 * is created, so setClickListener has to come before rows are inflated.
 */
package com.elsaria.writing.pad.huawei.myarticle.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.ShowWriteTopicBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class TipArticleAdapter extends BaseListAdapter<ShowWriteTopicBean.CenterListBean> {

    /**
     * Prefix for every row heading, read at bind time, so each row picks up its current value when
     * it is next bound.
     */
    private String keyword;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast assumes holders were built by createTipArticleViewHolder.
        bindTipArticleViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTipArticleViewHolder(parent, viewType);
    }

    private PositionCallback<ShowWriteTopicBean.CenterListBean> clickListener;

    public void setClickListener(PositionCallback<ShowWriteTopicBean.CenterListBean> clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    public BaseViewHolder<ShowWriteTopicBean.CenterListBean> createTipArticleViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tip_article_item_recycle, parent, false);
        return new TipArticleViewHolder(view, clickListener);
    }

    public void bindTipArticleViewHolder(@NonNull BaseViewHolder<ShowWriteTopicBean.CenterListBean> holder, int position) {
        if (holder != null) {
            TipArticleViewHolder vh = (TipArticleViewHolder) holder;
            // The position is recorded here so that click handlers report the row currently shown.
            vh.bindData(items.get(position));
            vh.position = position;
        }
    }

    protected class TipArticleViewHolder extends BaseViewHolder<ShowWriteTopicBean.CenterListBean> {


        @BindView(R.id.tv_tip_title)
        TextView tv_tip_title;
        @BindView(R.id.tv_content)
        TextView tv_content;

        private PositionCallback<ShowWriteTopicBean.CenterListBean> clickListener;

        public TipArticleViewHolder(@NonNull View itemView, PositionCallback<ShowWriteTopicBean.CenterListBean> clickListener) {
            super(itemView);
            this.clickListener = clickListener;
        }

        @Override
        public void initItemView(View v) {
            // Only the two text views respond to taps; taps elsewhere on the row are not reported.
            tv_tip_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onItemMoved(data, position, 1);
                }
            });
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onItemMoved(data, position, 1);
                }
            });
        }

        @Override
        public void bindData(ShowWriteTopicBean.CenterListBean data) {
            // A null bean leaves the previous text and data in the recycled holder.
            if (data == null) return;
            this.data = data;
            String first = keyword;
            String second = data.getSubWord();
            // With no keyword only the sub word is shown. With keyword "A" and sub word "B" the
            // heading reads "A  B", joined by two spaces. When a keyword is set and the sub word
            // is null, string concatenation prints it as the text null.
            tv_tip_title.setText(first == null ? second : first + "  " + second);
            tv_content.setText(data.getTitle());
        }
    }

}
