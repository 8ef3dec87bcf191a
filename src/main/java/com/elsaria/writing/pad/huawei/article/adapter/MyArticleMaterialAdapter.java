/*
 * Shows a list of article rows with a title, an update time and up to three keywords, and reports
 * row taps. There is a single view type. createItemHolder inflates one layout and passes the
 * adapter's action listener to the new holder. bindViewHolder sets the holder's position and binds
 * the item at that position, and a tap calls the listener with code 1.
 */
package com.elsaria.writing.pad.huawei.article.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.MyArRowsBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class MyArticleMaterialAdapter extends BaseListAdapter<MyArRowsBean> {
    /**
     * Copied into each holder when it is created, so set it before rows are built. Later calls do
     * not reach existing holders.
     */
    private PositionCallback<MyArRowsBean> actionListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder<MyArRowsBean>) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setActionListener(PositionCallback<MyArRowsBean> actionListener) {
        this.actionListener = actionListener;
    }

    @NonNull
    public BaseViewHolder<MyArRowsBean> createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myarticle_material, parent, false);
        MyArticleViewHolder materialViewHolder = new MyArticleViewHolder(view);
        materialViewHolder.setActionListener(actionListener);
        return materialViewHolder;
    }

    public void bindViewHolder(@NonNull BaseViewHolder<MyArRowsBean> holder, int position) {
        // A null holder is skipped and nothing is bound.
        if (holder != null) {
            MyArticleViewHolder viewHolder = (MyArticleViewHolder) holder;
            viewHolder.position = position;
            viewHolder.bindData(items.get(position));
        }
    }

    public static class MyArticleViewHolder extends BaseViewHolder<MyArRowsBean> {

        private MyArRowsBean item;

        private PositionCallback<MyArRowsBean> actionListener;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_update_time)
        TextView tv_update_time;

        @BindView(R.id.tv_keyword)
        TextView tv_keyword;

        public MyArticleViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void initItemView(View view) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        // Code 1 is the only code this row sends. The item passed is whatever
                        // bindData stored last.
                        actionListener.onItemMoved(item, position, 1);
                    }
                }
            });
        }

        @Override
        public void bindData(MyArRowsBean item) {
            this.item = item;
            // Starts with the keyword label, so any keyword text begins with it.
            StringBuilder sb = new StringBuilder();
            sb.append("关键词：");
            tv_title.setText(item.getTitle());
            String updateTime = item.getUpdateTime();
            tv_update_time.setText("更新时间：" + updateTime);
            String keywords = item.getKeywords();
            // When keywords are null or empty, tv_keyword is cleared, so a reused row shows none.
            if (!TextUtils.isEmpty(keywords)) {
                // String.split drops trailing empty pieces, and only the first three pieces are
                // used. For example, "a,b,c,d" gives the label followed by "a b c ", and "a,b"
                // gives the label followed by "a b ".
                String[] split = keywords.split(",");
                if (split != null) {
                    if (split.length > 3) {
                        for (int i = 0; i < 3; i++) {
                            sb.append(split[i]);
                            sb.append(" ");
                        }
                    } else {
                        for (String s : split) {
                            sb.append(s);
                            sb.append(" ");
                        }
                    }
                }
                // Each keyword is followed by a space, so the text always ends with one trailing
                // space.
                tv_keyword.setText(sb.toString());
            } else {
                tv_keyword.setText("");
            }
        }

        public void setActionListener(PositionCallback<MyArRowsBean> actionListener) {
            this.actionListener = actionListener;
        }
    }
}
