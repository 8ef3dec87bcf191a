/*
 * Lists HotKeywords.RowsBean entries as rows inflated from tip_keywords_item, each showing the
 * bean's hot title. RecyclerView's create and bind calls go through helper methods. A tap on a row
 * sends its bean, the holder's position field and type 1 to the click listener. Each holder copies
 * the listener when it is created, so the listener needs to be set before rows are built.
 */
package com.elsaria.writing.pad.huawei.myarticle.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.HotKeywords;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class TipKeywordsAdapter extends BaseListAdapter<HotKeywords.RowsBean> {

    private PositionCallback<HotKeywords.RowsBean> clickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds only for holders made by createTipKeywordsViewHolder.
        bindTipKeywordsViewHolder((BaseViewHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTipKeywordsViewHolder(parent,viewType);
    }

    @NonNull
    public BaseViewHolder<HotKeywords.RowsBean> createTipKeywordsViewHolder(@NonNull ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tip_keywords_item,parent,false);
        return new TipKeywordsViewHolder(view,clickListener);
    }


    public void bindTipKeywordsViewHolder(@NonNull BaseViewHolder<HotKeywords.RowsBean> holder,int position){
        if (holder != null){
            TipKeywordsViewHolder vh = (TipKeywordsViewHolder) holder;
            // This helper sets only the data; the position field passed to the click listener is
            // not assigned here.
            vh.bindData(items.get(position));
        }
    }

    public void setClickListener(PositionCallback<HotKeywords.RowsBean> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Static, so the holder keeps no reference to the adapter and works only with the listener
     * passed in.
     */
    public static class TipKeywordsViewHolder extends BaseViewHolder<HotKeywords.RowsBean> {

        @BindView(R.id.tv_content)
        TextView tv_content;

        private PositionCallback<HotKeywords.RowsBean> clickListener;

        public TipKeywordsViewHolder(@NonNull View itemView, PositionCallback<HotKeywords.RowsBean> clickListener) {
            super(itemView);
            this.clickListener = clickListener;
        }

        @Override
        public void initItemView(View v) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null){
                        clickListener.onItemMoved(data,position,1);
                    }
                }
            });
        }

        @Override
        public void bindData(HotKeywords.RowsBean data) {
            // A null bean is ignored, so the holder keeps the text of whatever row it showed
            // before.
            if (data == null) return;
            this.data = data;
            tv_content.setText(data.getHotTitle());
        }
    }
}
