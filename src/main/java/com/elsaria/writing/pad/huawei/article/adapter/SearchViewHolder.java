/*
 * Shows one search-result entry in a row with its title, publish time and source, and turns taps
 * into callbacks. The constructor keeps two listeners, either of which may be null. bindData
 * stores the entry, and the handlers from initItemView read it and the inherited position when
 * tapped. A row tap goes to the item listener's onItemSelected; a tap on tv_input_article goes to
 * the action listener with code 0.
 */
package com.elsaria.writing.pad.huawei.article.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.SearchNewBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class SearchViewHolder extends BaseViewHolder<SearchNewBean.RowsBean> {
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * The field is named tv_public_time but is bound to the view with id tv_time_public.
     */
    @BindView(R.id.tv_time_public)
    TextView tv_public_time;

    @BindView(R.id.tv_source)
    TextView tv_source;

    @BindView(R.id.tv_input_article)
    TextView tv_input_article;

    private IndexedCallback<SearchNewBean.RowsBean> itemClickListener;
    private PositionCallback<SearchNewBean.RowsBean> actionListener;

    public SearchViewHolder(@NonNull View view, IndexedCallback<SearchNewBean.RowsBean> itemClickListener, PositionCallback<SearchNewBean.RowsBean> actionListener) {
        super(view);
        this.itemClickListener = itemClickListener;
        this.actionListener = actionListener;
    }

    /**
     * Null until bindData runs, so a tap before the first bind reports a null entry.
     */
    private SearchNewBean.RowsBean item;

    @Override
    public void initItemView(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(item, position);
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
    public void bindData(SearchNewBean.RowsBean item) {
        this.item = item;
        // A null entry is still stored but leaves the three TextViews untouched, so a reused row
        // keeps the previous entry's text.
        if (item != null) {
            tv_title.setText(item.getTitle());
            tv_public_time.setText(item.getPublicTime());
            tv_source.setText(item.getSource());
        }
    }
}
