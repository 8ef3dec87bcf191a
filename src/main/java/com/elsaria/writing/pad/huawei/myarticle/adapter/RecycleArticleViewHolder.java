/*
 * Shows one MyArticleDir row whose selected state sets its look, and reports clicks through an
 * IndexedCallback. A click on the row sends index 0 and a click on tv_recycle_article sends index
 * 1. Both pass the directory last given to bindData.
 */
package com.elsaria.writing.pad.huawei.myarticle.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.MyArticleDir;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;

public class RecycleArticleViewHolder extends BaseViewHolder<MyArticleDir> {


    @BindView(R.id.tv_recycle_article)
    TextView tv_recycle_article;
    @BindView(R.id.rl_item)
    RelativeLayout rl_item;

    private MyArticleDir dir;

    private IndexedCallback<MyArticleDir> clickListener;

    public RecycleArticleViewHolder(View itemView, IndexedCallback<MyArticleDir> clickListener) {
        super(itemView);
        this.clickListener = clickListener;
    }


    @Override
    public void initItemView(View v) {
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The second argument here is an action code, not the row position: 0 stands
                    // for the row itself.
                    clickListener.onItemSelected(dir, 0);
                }
            }

        });
        tv_recycle_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // 1 marks a click on tv_recycle_article, which is visible only while the
                    // directory is selected.
                    clickListener.onItemSelected(dir, 1);
                }
            }
        });
    }

    @Override
    public void bindData(MyArticleDir data) {
        this.dir = data;
        if (dir == null) return;
        // Any getSelect value other than 0 counts as selected, so 1 or 2 both select rl_item and
        // show tv_recycle_article. INVISIBLE keeps the view's space, so the row layout does not
        // shift.
        if (dir.getSelect() == 0){
            rl_item.setSelected(false);
            tv_recycle_article.setVisibility(View.INVISIBLE);
        }else{
            rl_item.setSelected(true);
            tv_recycle_article.setVisibility(View.VISIBLE);
        }
    }

}
