/*
 * RecyclerView adapter that lists ranked hot-search rows. setItems copies a new list into items2
 * and refreshes the view. onCreateViewHolder inflates a row and gives it the click callback
 * current at that moment. onBindViewHolder stores the position in the holder before bindData,
 * which uses it for the rank badge and the rank number. Tapping a row's edit icon passes that
 * row's data and position to the callback.
 */
package com.elsaria.writing.pad.huawei.hotwriting;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.galrofen.base.data.bean.HotNetBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示头条
 */

public class HotSearchAdapter extends BaseListAdapter {

    /**
     * Adapter-owned copy of the rows. It is created here and only cleared and refilled, so it is
     * never null.
     */
    private List<HotNetBean.RowsBean> items2 = new ArrayList<>();

    private IndexedCallback<HotNetBean.RowsBean> clickCallback;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public  BaseViewHolder<HotNetBean.RowsBean>   createHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(
                R.layout.main_recycle_item_net_list, parent, false);
        // The callback is read only when a holder is created, so setCallback must run before rows
        // are laid out; holders made earlier keep a null callback.
        return new HotSearchViewHolder(view,clickCallback);

    }

    public  void bindHolder(@NonNull BaseViewHolder<HotNetBean.RowsBean> holder, int position) {
        HotSearchViewHolder viewHolder= (HotSearchViewHolder) holder;
        // The position must be set before bindData, because bindData picks the badge and the rank
        // text from it.
        viewHolder.position=position;
        viewHolder.bindData(items2.get(position));
    }


    @Override
    public int getItemCount() {
        return items2 != null ? items2.size() : 0;
    }

    protected void setCallback(IndexedCallback<HotNetBean.RowsBean> callback) {
        this.clickCallback = callback;
    }

    @Override
    public void setItems(List items) {
        // A null list is ignored and the current rows stay; an empty list clears them.
        if (items == null) return;
        this.items2.clear();
        this.items2.addAll(items);
        notifyDataSetChanged();
    }

    protected static class HotSearchViewHolder extends BaseViewHolder<HotNetBean.RowsBean> {


        @BindView(R.id.tv_hot_title)
        TextView tv_hot_title;
        @BindView(R.id.tvRanking)
        TextView tvRanking;
        @BindView(R.id.tv_hot_sore)
        TextView tv_hot_sore;
        @BindView(R.id.iv_edit)
        ImageView iv_edit;

        private IndexedCallback<HotNetBean.RowsBean> callback;

        public HotSearchViewHolder(@NonNull View itemView, IndexedCallback<HotNetBean.RowsBean> callback) {
            super(itemView);
            this.callback = callback;
        }
        @Override
        public void initItemView(View rootView) {
            // data and position are read when the click happens, so the listener reports the row
            // most recently bound to this holder, not the first one.
            iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemSelected(data, position);
                    }else {
                        Toast.makeText(iv_edit.getContext().getApplicationContext(), "mCallBack is null ", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        @Override
        public void bindData(HotNetBean.RowsBean dataX) {
            data=dataX;
            // Positions 0, 1 and 2 each get their own badge; every later row shares the fourth.
            switch (position) {
                case 0:
                    tvRanking.setBackgroundResource(R.drawable.iv_tv_ranking_01);
                    break;
                case 1:
                    tvRanking.setBackgroundResource(R.drawable.iv_tv_ranking_02);
                    break;
                case 2:
                    tvRanking.setBackgroundResource(R.drawable.iv_tv_ranking_03);
                    break;
                default:
                    tvRanking.setBackgroundResource(R.drawable.iv_tv_ranking_04);
                    break;
            }

            // The rank is one-based and the arithmetic runs before the string concatenation, so
            // position 4 gives 4 + 1 = 5 and shows "5".
            tvRanking.setText(position + 1 + "");
            tv_hot_title.setText(data.getHotTitle());
            tv_hot_sore.setText(data.getHotIndex()+"");
        }

    }

}
