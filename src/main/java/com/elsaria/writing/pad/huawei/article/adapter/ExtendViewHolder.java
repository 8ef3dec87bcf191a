/*
 * Shows one extended-news entry in a list row with its title, source and publish time, and turns
 * taps into callbacks. The constructor stores two listeners, either of which may be null. bindData
 * records the bound entry in newsItem. The click handlers set up in initItemView read newsItem and
 * the inherited position at tap time, so they report whichever entry was bound last. A tap on the
 * whole row goes to the item listener; a tap on the tv_input_article view goes to the action
 * listener with action code 0.
 */
package com.elsaria.writing.pad.huawei.article.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.TextExtendBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class ExtendViewHolder extends BaseViewHolder<TextExtendBean.ExtendNewsListBean> {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_time_public)
    TextView tv_time_public;

    @BindView(R.id.tv_source)
    TextView tv_source;

    @BindView(R.id.tv_input_article)
    TextView tv_input_article;

    /**
     * If either listener is null, the matching tap is ignored.
     */
    private IndexedCallback<TextExtendBean.ExtendNewsListBean> itemClickListener;
    private PositionCallback<TextExtendBean.ExtendNewsListBean> actionClickListener;

    /**
     * Null until bindData runs, so a tap before the first bind reports a null entry.
     */
    private TextExtendBean.ExtendNewsListBean newsItem;

    public ExtendViewHolder(@NonNull View view,
                            IndexedCallback<TextExtendBean.ExtendNewsListBean> itemClickListener,
                            PositionCallback<TextExtendBean.ExtendNewsListBean> actionClickListener) {
        super(view);
        this.itemClickListener = itemClickListener;
        this.actionClickListener = actionClickListener;
    }

    @Override
    public void initItemView(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(newsItem, position);
                }
            }
        });

        tv_input_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionClickListener != null) {
                    // Code 0 marks the tv_input_article tap and is the only code this holder
                    // sends.
                    actionClickListener.onItemMoved(newsItem, position, 0);
                }
            }
        });
    }

    @Override
    public void bindData(TextExtendBean.ExtendNewsListBean item) {
        // Stored so the click handlers, which are created once and reused, see the entry bound to
        // this row now.
        newsItem = item;
        tv_title.setText(item.getTitle());
        tv_source.setText(item.getSource());
        tv_time_public.setText(item.getPublish_time());
    }
}
