/*
 * Lists keyword tips of type TipKeyword in item_tips_list rows held by the inner
 * KeywordViewHolder, which shows the keyword and an optional title. There is one view type, so
 * onCreateViewHolder and onBindViewHolder forward straight to the keyword-specific create and bind
 * methods. A tap on a row is reported through keywordListener as onItemMoved, carrying the row's
 * data, its position and a type of 1. The holder reads keywordListener from the adapter when the
 * click happens, so setKeywordListener takes effect even for rows that already exist.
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

import com.galrofen.base.data.bean.TipKeyword;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class TipsListAdapter extends BaseListAdapter {

    private PositionCallback<TipKeyword> keywordListener;

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createKeywordViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindKeywordViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    public BaseViewHolder<TipKeyword> createKeywordViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View ctlView = inflate.inflate(R.layout.item_tips_list, parent, false);
        return new KeywordViewHolder(ctlView);
    }

    public void bindKeywordViewHolder(@NonNull BaseViewHolder<TipKeyword> holder, int position) {
        if (holder != null) {
            KeywordViewHolder viewHolder = (KeywordViewHolder) holder;
            // Items are untyped under the raw base class, which is why each one is cast to
            // TipKeyword. Data is bound here before position is set, and both are in place before
            // the row can be tapped.
            viewHolder.bindData((TipKeyword) items.get(position));
            viewHolder.position = position;
        }
    }

    public void setKeywordListener(PositionCallback<TipKeyword> keywordListener) {
        this.keywordListener = keywordListener;
    }

    /**
     * The class is inner rather than static so that it can read the adapter's keywordListener.
     */
    public class KeywordViewHolder extends BaseViewHolder<TipKeyword> {
        @BindView(R.id.tv_keyword)
        TextView tv_keyword;
        @BindView(R.id.tv_title)
        TextView tv_title;

        public KeywordViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void initItemView(View itemView) {
            // data and position are read at click time, so they reflect the latest bindData call
            // and not the values present when the listener was set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (keywordListener != null) {
                        // The fixed 1 is the type argument the listener receives; when no listener
                        // is set, the click does nothing.
                        keywordListener.onItemMoved(data, position, 1);
                    }
                }
            });
        }

        @Override
        public void bindData(TipKeyword data) {
            this.data = data;
            tv_keyword.setText(data.getKeywords());
            final String title = data.getTitle();
            // A null or empty title clears tv_title; a non-empty title replaces it.
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            } else {
                tv_title.setText("");
            }
        }
    }
}
