/*
 * Holds one MyArticleDir row and reports a click on the whole row to an IndexedCallback, passing
 * the bound directory and the holder's position. bindData only records the directory and sets none
 * of the bound views, so their content is not changed here.
 */
package com.elsaria.writing.pad.huawei.myarticle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.MyArticleDir;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;

public class MineArticleViewHolder extends BaseViewHolder<MyArticleDir> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_folder_add)
    ImageView iv_folder_add;
    @BindView(R.id.tv_recycle_article)
    TextView tv_recycle_article;

    private MyArticleDir dir;

    private IndexedCallback<MyArticleDir> clickListener;

    public MineArticleViewHolder(View itemView, IndexedCallback<MyArticleDir> clickListener) {
        super(itemView);
        this.clickListener = clickListener;
    }

    @Override
    public void initItemView(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemSelected(dir, position);
                }
            }
        });
    }

    @Override
    public void bindData(MyArticleDir data) {
        // Stored only for the click handler; a null directory is kept and passed on as null.
        this.dir = data;

    }

}
