/*
 * Shows an article as a list row with its title and time. Like the card holder, it switches
 * between an operator view and a select image, depending on whether selection mode is on. Unlike
 * the card holder, it keeps the bound item in its own field item rather than the base data field,
 * and its listeners read that field. Row taps go to onItemSelected, while the select image sends
 * action 2 and the operator view sends action 3 through onItemMoved.
 */
package com.elsaria.writing.pad.huawei.myarticle.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.MyArRowsBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.myarticle.MyArticleItem;

public class MyArticleListViewHolder extends BaseViewHolder<MyArticleItem> {
    /**
     * Set only by bindData and null before the first non-null bind, so a click before then passes
     * null to the callbacks.
     */
    private MyArticleItem item;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_operator)
    TextView tv_operator;
    @BindView(R.id.iv_select_status)
    ImageView iv_select_status;

    private IndexedCallback<MyArticleItem> itemClickListener;
    private PositionCallback<MyArticleItem> itemActionListener;


    public MyArticleListViewHolder(@NonNull View itemView, IndexedCallback<MyArticleItem> itemClickListener,
                                   PositionCallback<MyArticleItem> itemActionListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
        this.itemActionListener = itemActionListener;
    }

    @Override
    public void initItemView(View view) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyArticleListViewHolder.this.itemClickListener != null) {
                    // position comes from the base holder and is read at click time.
                    MyArticleListViewHolder.this.itemClickListener.onItemSelected(MyArticleListViewHolder.this.item, position);
                }
            }
        });

        iv_select_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemActionListener != null) {
                    // Action code 2 for the select image, matching the card holder.
                    itemActionListener.onItemMoved(MyArticleListViewHolder.this.item, position, 2);
                }

            }
        });
        tv_operator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemActionListener != null) {
                    // Action code 3 for the operator view, which appears only outside selection
                    // mode.
                    itemActionListener.onItemMoved(MyArticleListViewHolder.this.item, position, 3);
                }
            }
        });
    }

    @Override
    public void bindData(MyArticleItem item) {
        // A null item leaves the views and item from the previous binding unchanged.
        if (item == null) {
            return;
        }
        if (item.isSelected()) {
            tv_operator.setVisibility(View.GONE);
            iv_select_status.setVisibility(View.VISIBLE);
            // state 1 means this article is checked in selection mode
            if (item.getState() == 1) {
                iv_select_status.setSelected(true);
            } else {
                iv_select_status.setSelected(false);
            }
        } else {
            iv_select_status.setVisibility(View.GONE);
            tv_operator.setVisibility(View.VISIBLE);
        }
        this.item = item;
        // getArticle must return non-null here, because the bean is used without a check.
        MyArRowsBean bean = item.getArticle();
        tv_title.setText(bean.getTitle());
        String updateTime = bean.getUpdateTime();
        // An update time that is null or empty falls back to the add time.
        if (TextUtils.isEmpty(updateTime)) {
            updateTime = bean.getAddTime();
        }
        tv_time.setText(updateTime);
    }


}
