/*
 * Shows one related-news entry in a row with its title, publish time and source, and forwards taps
 * to a single action listener given at construction. bindData stores the entry in item. The two
 * click handlers set up in initItemView read item and the inherited position when tapped: the row
 * sends code 1 and the tv_input_article view sends code 0.
 */
package com.elsaria.writing.pad.huawei.article.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.TextRelatedBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class RelateViewHolder extends BaseViewHolder<TextRelatedBean.SourceNewsListBean> {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_time_public)
    TextView tv_time_public;

    @BindView(R.id.tv_source)
    TextView tv_source;

    @BindView(R.id.tv_input_article)
    TextView tv_input_article;

    /**
     * May be null, in which case taps do nothing.
     */
    private PositionCallback<TextRelatedBean.SourceNewsListBean> actionListener;

    public RelateViewHolder(@NonNull View view, PositionCallback<TextRelatedBean.SourceNewsListBean> actionListener) {
        super(view);
        this.actionListener = actionListener;
    }

    /**
     * Null until bindData runs, so a tap before the first bind reports a null entry.
     */
    private TextRelatedBean.SourceNewsListBean item;

    @Override
    public void initItemView(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onItemMoved(item, position, 1);
                }
            }
        });
        tv_input_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onItemMoved(item, position, 0);
                }
            }
        });
    }

    @Override
    public void bindData(TextRelatedBean.SourceNewsListBean item) {
        this.item = item;
        tv_title.setText(item.getTitle());
        tv_time_public.setText(item.getPublish_time());
        tv_source.setText(item.getSource());
    }
}
