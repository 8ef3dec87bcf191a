/*
 * Shows one article as a card in a list. bindData fills the title, description, time and up to
 * three keywords from the item's article bean. It also switches the card between a normal mode
 * with a delete view and a selection mode with a select image. initItemView attaches listeners
 * that report taps through two callbacks, using the data and position held by the base holder. A
 * card tap goes to onItemSelected, while the select image sends action 2 and the delete view
 * action 3 through onItemMoved.
 */
package com.elsaria.writing.pad.huawei.myarticle.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.MyArRowsBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.myarticle.MyArticleItem;

public class MyArticleCardViewHolder extends BaseViewHolder<MyArticleItem> {
    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    //关键字
    @BindView(R.id.tv_key_01)
    TextView tv_key_01;
    @BindView(R.id.tv_key_02)
    TextView tv_key_02;
    @BindView(R.id.tv_key_03)
    TextView tv_key_03;
    @BindView(R.id.tv_content)
    TextView tv_content;//描述

    @BindView(R.id.tv_time)
    TextView tv_time;//时间
    @BindView(R.id.tv_article_delete)
    TextView tv_article_delete;

    @BindView(R.id.iv_myarticle_select)
    ImageView iv_myarticle_select;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Either callback may be null, and then the matching taps are silently ignored.
     */
    private final IndexedCallback<MyArticleItem> itemClickListener;
    private final PositionCallback<MyArticleItem> itemActionListener;

    public MyArticleCardViewHolder(View itemView, IndexedCallback<MyArticleItem> itemClickListener, PositionCallback<MyArticleItem> itemActionListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
        this.itemActionListener = itemActionListener;
    }

    @Override
    public void initItemView(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // data and position are read at click time, so they reflect the latest binding
                    // rather than the values present when the listener was set.
                    itemClickListener.onItemSelected(data, position);
                }
            }
        });
        tv_article_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemActionListener != null) {
                    // Action code 3 is sent for the delete view; the listener decides what that
                    // code means.
                    itemActionListener.onItemMoved(data, position, 3);
                }
            }
        });
        iv_myarticle_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemActionListener != null) {
                    // Action code 2 is sent for the select image, the same code the list holder
                    // uses.
                    itemActionListener.onItemMoved(data, position, 2);
                }
            }
        });
    }

    @Override
    public void bindData(MyArticleItem item) {
        // A null item leaves every view and data from the previous binding unchanged.
        if (item == null) {
            return;
        }
        MyArRowsBean bean = item.getArticle();
        // isSelected switches on selection mode for this card: the delete view is hidden, the
        // select image is shown, and getState then decides whether it is checked.
        if (item.isSelected()) {
            tv_article_delete.setVisibility(View.GONE);
            iv_myarticle_select.setVisibility(View.VISIBLE);
            // state 1 means this article is checked in selection mode
            if (item.getState() == 1) {
                iv_myarticle_select.setSelected(true);
                ll_content.setSelected(true);
            } else {
                iv_myarticle_select.setSelected(false);
                ll_content.setSelected(false);
            }
        } else {
            iv_myarticle_select.setVisibility(View.GONE);
            tv_article_delete.setVisibility(View.VISIBLE);
            // The highlight is cleared outside selection mode so a recycled card that was checked
            // earlier does not keep it.
            ll_content.setSelected(false);
        }
        // data is assigned here because the click listeners read it; if the bean is null, the
        // texts keep their previous values.
        this.data = item;
        if (bean != null) {
            tv_title.setText(bean.getTitle());
            tv_content.setText(bean.getDescription());
            String updateTime = bean.getUpdateTime();
            // An update time that is null or empty falls back to the add time.
            if (TextUtils.isEmpty(updateTime)) {
                updateTime = bean.getAddTime();
            }
            tv_time.setText(updateTime);
            bindKeywords(bean);

        }


    }

    /**
     * 绑定关键字
     *
     * @param bean
     */
    private void bindKeywords(MyArRowsBean bean) {
        // A null keyword string hides the three keyword views.
        String keywords = bean.getKeywords();
        if (keywords != null) {

            // split drops trailing empty strings, so "a,b,c,d" shows a, b and c, "a," gives one
            // keyword, "" gives one empty keyword, and "," gives none.
            String[] split = keywords.split(",");
            if (split != null) {
                // All three views are made visible first, and the branches below hide the unused
                // ones, which resets views left hidden by an earlier binding.
                tv_key_01.setVisibility(View.VISIBLE);
                tv_key_02.setVisibility(View.VISIBLE);
                tv_key_03.setVisibility(View.VISIBLE);
                // Any keywords after the third are not shown.
                if (split.length >= 3) {
                    tv_key_01.setText(split[0]);
                    tv_key_02.setText(split[1]);
                    tv_key_03.setText(split[2]);
                } else if (split.length >= 2) {
                    tv_key_03.setVisibility(View.GONE);
                    tv_key_01.setText(split[0]);
                    tv_key_02.setText(split[1]);
                } else if (split.length >= 1) {
                    tv_key_03.setVisibility(View.GONE);
                    tv_key_02.setVisibility(View.GONE);
                    tv_key_01.setText(split[0]);
                } else {
                    tv_key_03.setVisibility(View.GONE);
                    tv_key_02.setVisibility(View.GONE);
                    tv_key_01.setVisibility(View.GONE);
                }
            } else {
                tv_key_03.setVisibility(View.GONE);
                tv_key_02.setVisibility(View.GONE);
                tv_key_01.setVisibility(View.GONE);
            }

        } else {
            tv_key_03.setVisibility(View.GONE);
            tv_key_02.setVisibility(View.GONE);
            tv_key_01.setVisibility(View.GONE);
        }

    }

}
