/*
 * A minimal list holder that shows no article content. It only stores the bound item and reports a
 * tap on the whole row, with that item and the holder's position, to the click callback. Taps are
 * ignored when the callback is null.
 */
package com.elsaria.writing.pad.huawei.myarticle.holder;

import android.view.View;

import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.myarticle.MyArticleItem;

public class MyArticleClickViewHolder extends BaseViewHolder<MyArticleItem> {


    private IndexedCallback<MyArticleItem> clickListener;

    public MyArticleClickViewHolder(View itemView, IndexedCallback<MyArticleItem> clickListener) {
        super(itemView);
        this.clickListener = clickListener;
    }
    @Override
    public void initItemView( View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyArticleClickViewHolder.this.clickListener != null) {
                    // data holds whatever bindData stored last, so a null item is passed on as
                    // null.
                    MyArticleClickViewHolder.this.clickListener.onItemSelected(data,position);
                }
            }
        });
    }

    @Override
    public void bindData(MyArticleItem item) {
        this.data = item;
    }
}
