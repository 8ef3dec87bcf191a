/*
 * Shows ActiveBean items as RecyclerView rows, each with a poster image and a formatted
 * start-to-end time line. onCreateViewHolder inflates the item layout into an ActiveViewHolder.
 * onBindViewHolder gives that holder its position, the adapter's single click callback and the
 * item at that position. Each bind copies the callback into the holder, so a callback set later
 * reaches a row only when that row is bound again. A tap on a row reports the holder's last bound
 * bean and position through the callback's onItemMoved.
 */
package com.elsaria.writing.pad.huawei.active;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.ActiveBean;
import com.elsaria.common.image.loader.ImageLoader;
import com.elsaria.writing.pad.huawei.DateUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class ActiveListAdapter extends BaseListAdapter<ActiveBean> {

    /**
     * Row holder whose data and position fields are filled on each bind and then read by the click
     * handler that initItemView installs.
     */
    public class ActiveViewHolder extends BaseViewHolder<ActiveBean> {

        @BindView(R.id.iv_ad_img)
        ImageView iv_ad_img;

        @BindView(R.id.tv_active_info)
        TextView tv_active_info;

        /**
         * Copied from the adapter on every bind; it stays null, so taps are ignored, until the
         * adapter has a callback.
         */
        private PositionCallback<ActiveBean> clickListener;

        public ActiveViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void initItemView(View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        // The click path reuses onItemMoved. srcPos carries the row position from
                        // the last bind and tarPos is always 0, so a receiver should read only
                        // data and srcPos.
                        clickListener.onItemMoved(data,position,0);
                    }
                }
            });
        }

        @Override
        public void bindData(ActiveBean model) {
            data = model;
            String startTime = model.getStartTime();
            String endTime = model.getEndTime();
            // The time line is written only when both times are non-empty and all digits; otherwise
            // it is cleared.
            if(!TextUtils.isEmpty(startTime)&&!TextUtils.isEmpty(endTime)&&TextUtils.isDigitsOnly(startTime)&&TextUtils.isDigitsOnly(endTime)){
                // Both values are parsed as epoch numbers and formatted by
                // DateUtils.formatChineseDate. The digit check above blocks signs and letters, but
                // parseLong still throws NumberFormatException for a digit string beyond the long
                // range.
                String sTime = DateUtils.formatChineseDate(Long.parseLong(startTime));
                String eTime = DateUtils.formatChineseDate(Long.parseLong(endTime));
                // The line is the label followed by the start and end joined with a dash. For
                // example, two formatted dates A and B give the label, then A, then "-", then B.
                tv_active_info.setText("活动时间"+sTime + "-" + eTime);
            } else {
                tv_active_info.setText("");
            }
            // The poster URL is loaded into this holder's image view on every bind, using the
            // image view's own context.
            ImageLoader.loadImage(iv_ad_img.getContext(), model.getPositionPoster(), iv_ad_img);
        }

        public void setClickListener(PositionCallback<ActiveBean> clickListener) {
            this.clickListener = clickListener;
        }
    }

    private PositionCallback<ActiveBean> clickListener;


    public ActiveListAdapter() {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder below only ever creates ActiveViewHolder
        // instances.
        bindActiveViewHolder((BaseViewHolder<ActiveBean>) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createActiveViewHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder<ActiveBean> createActiveViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_active, parent, false);
        return new ActiveViewHolder(itemView);
    }

    public void bindActiveViewHolder(@NonNull BaseViewHolder<ActiveBean> holder, int position) {
        if (holder != null) {
            ActiveViewHolder viewHolder = (ActiveViewHolder) holder;
            // Stores the adapter position that the click handler reports later. It is set on each
            // bind so that a recycled holder reports its new row.
            viewHolder.position = position;
            viewHolder.setClickListener(clickListener);
            // items is the list kept by BaseListAdapter, and position must be within its size.
            viewHolder.bindData(items.get(position));
        }
    }


    /**
     * The new callback takes effect for rows bound after this call. Rows already on screen keep
     * the callback they were bound with.
     */
    public void setOnItemClickListener(PositionCallback<ActiveBean> clickListener) {
        this.clickListener = clickListener;
    }

}
