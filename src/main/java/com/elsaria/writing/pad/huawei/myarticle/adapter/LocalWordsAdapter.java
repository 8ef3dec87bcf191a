/*
 * Lists LocalWordBean entries as rows inflated from item_local_words, each showing the bean's
 * name. RecyclerView calls onCreateViewHolder and onBindViewHolder, which hand off to the create
 * and bind helpers. The bind helper loads the item at the position and stores that position in the
 * holder, so a row click can report the bean and position to the click listener with type 0.
 * setClickListener must be called before rows are created, since each holder copies the listener
 * when it is built.
 */
package com.elsaria.writing.pad.huawei.myarticle.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.LocalWordBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class LocalWordsAdapter extends BaseListAdapter<LocalWordBean> {

    private PositionCallback<LocalWordBean> clickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from createLocalWordViewHolder.
        bindLocalWordViewHolder((BaseViewHolder)holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createLocalWordViewHolder(parent,viewType);
    }

    @NonNull
    public BaseViewHolder<LocalWordBean> createLocalWordViewHolder(@NonNull ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_words,parent,false);
        return new LocalWordViewHolder(view,clickListener);
    }

    public void bindLocalWordViewHolder(@NonNull BaseViewHolder<LocalWordBean> holder,int position){
        if (holder != null){
            LocalWordViewHolder localWordViewHolder = (LocalWordViewHolder) holder;
            // Binds the data first, then records the position. A null bean leaves the previous
            // data and text in place, because bindData returns early.
            localWordViewHolder.bindData(items.get(position));
            localWordViewHolder.position = position;
        }
    }

    public void setClickListener(PositionCallback<LocalWordBean> clickListener) {
        this.clickListener = clickListener;
    }

    protected class LocalWordViewHolder extends BaseViewHolder<LocalWordBean> {

        @BindView(R.id.tv_word_name)
        TextView tv_word_name;

        /**
         * The holder's own copy of the listener, so a later change to the adapter's listener does
         * not reach holders already built.
         */
        private PositionCallback<LocalWordBean> clickListener;

        public LocalWordViewHolder(@NonNull View itemView ,PositionCallback<LocalWordBean> clickListener) {
            super(itemView);
            this.clickListener = clickListener;
        }

        @Override
        public void initItemView(View v) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onItemMoved(data,position,0);
                }
            });
        }

        @Override
        public void bindData(LocalWordBean data) {
            if (data == null) return;
            this.data = data;
            tv_word_name.setText(data.getName());
        }
    }
}
