/*
 * Adapts a list of HelpInfo entries for a RecyclerView. onCreateViewHolder inflates item_help_info
 * into a HelpViewHolder that carries the current listener. onBindViewHolder writes the position
 * onto the holder and then binds the entry at that index of the inherited items list. selectItem
 * changes the entries' select flags and asks the view to redraw the affected rows.
 */
package com.elsaria.writing.pad.huawei.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrofen.base.data.bean.HelpInfo;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class HelpInfoAdapter extends BaseListAdapter<HelpInfo> {
    private PositionCallback<HelpInfo> listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * Set this before holders are created. buildViewHolder passes the listener into each holder at
     * creation time, so holders made earlier keep whatever listener they received.
     */
    public void setListener(PositionCallback<HelpInfo> listener) {
        this.listener = listener;
    }

    @NonNull
    public BaseViewHolder<HelpInfo> buildViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_info, parent, false);
        return new HelpViewHolder(view,listener);
    }

    public void bindItem(@NonNull BaseViewHolder<HelpInfo> holder, int position) {
        if (holder != null) {
            // The position is stored before bindData, so the holder already has this row's index
            // while it binds and afterwards.
            holder.position = position;
            holder.bindData(items.get(position));
        }
    }

    /**
     * With intervene set, only the given entry is deselected and only that row is redrawn. Without
     * it, every entry is cleared and the given one becomes the single selected entry; for example,
     * position 2 in a list of 5 leaves only entry 2 selected and redraws all rows. A position at
     * or past the end changes no flag.
     */
    public void selectItem(int position,boolean intervene) {
        if (intervene) {
            if(items != null){
                if(position < items.size()){
                    items.get(position).setSelect(false);
                }
                notifyItemChanged(position);
            }
        } else {
            if(items != null){
                for(HelpInfo data: items){
                    data.setSelect(false);
                }
                if(position < items.size()){
                    items.get(position).setSelect(true);
                }
                notifyDataSetChanged();
            }
        }
    }
}
