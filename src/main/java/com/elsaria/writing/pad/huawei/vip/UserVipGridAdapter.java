/*
 * Shows PackageBean.RowsBean packages as selectable cells, each with its duration and unit, its
 * sale price and a per-day price hint. Selection is stored on the beans themselves: selectItem
 * marks one bean and unmarks the rest, and clearSelection unmarks all of them. Both then redraw
 * the whole list so each cell's selected state follows its bean. A click on a cell calls the
 * listener's onItemMoved with the bound bean, its position and an action type of 0.
 */
package com.elsaria.writing.pad.huawei.vip;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.PackageBean;
import com.elsaria.writing.pad.huawei.DateUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.DateUnitHelper;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

import java.util.List;

public class UserVipGridAdapter extends BaseListAdapter<PackageBean.RowsBean> {

    private String buyName;

    public UserVipGridAdapter(List<PackageBean.RowsBean> items, String buyName){
        super(items);

        this.buyName = buyName;
    }

    public PositionCallback<PackageBean.RowsBean> itemClickListener;

    public void setItemClickListener(PositionCallback<PackageBean.RowsBean> onItemClickListener){
        itemClickListener = onItemClickListener;
    }

    /**
     * Positions at or beyond the list size, or a null list, leave every selection untouched and
     * skip the redraw.
     */
    public void selectItem(int position){
        if(null != items && position < items.size()){
            // Every bean is cleared first, so at most one stays selected.
            for(PackageBean.RowsBean item : items){
                item.setSelect(false);
            }

            PackageBean.RowsBean rowsBean = items.get(position);
            rowsBean.setSelect(true);

            // A full redraw is needed because the previously selected position is not tracked.
            notifyDataSetChanged();
        }
    }

    public void clearSelection(){
        if(null != items){
            for(PackageBean.RowsBean item : items){
                item.setSelect(false);
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Rounds through DateUtils.roundToTwoDecimals; in the hint example 30 over 7 is 4.2857, which
     * shows as 4.29.
     */
    public float formatPrice(float price){
        return DateUtils.roundToTwoDecimals(price);
    }

    @Override
    public UserVipGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_vip_grid, parent, false);
        // Each holder keeps the listener it was built with, so a listener set after holders exist
        // only reaches holders created later.
        return new UserVipGridViewHolder(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        UserVipGridViewHolder holder = (UserVipGridViewHolder) viewHolder;
        // Stored before binding because the click listener reads it, and a recycled holder must
        // report its new position.
        holder.position = position;
        holder.bindData(items.get(position));
    }

    public class UserVipGridViewHolder extends BaseViewHolder<PackageBean.RowsBean> {
        @BindView(R.id.rl_user_vip)
        RelativeLayout rl_user_vip;
        @BindView(R.id.tv_day_num)
        TextView tv_day_num;
        @BindView(R.id.tv_sale_price)
        TextView tv_sale_price;
        @BindView(R.id.tv_sale_flag)
        TextView tv_sale_flag;

        /**
         * Copied from the adapter at creation and may be null, in which case clicks on the cell
         * are ignored.
         */
        private PositionCallback<PackageBean.RowsBean> itemClickListener;

        public UserVipGridViewHolder(@NonNull View itemView, PositionCallback<PackageBean.RowsBean> itemClickListener) {
            super(itemView);

            this.itemClickListener = itemClickListener;
        }

        @Override
        public void initItemView(View itemView) {
            // Reads data and position when the click happens, so it reports whatever bindData and
            // onBindViewHolder set most recently.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(null != itemClickListener){
                        // The action type is 0 for every cell click.
                        itemClickListener.onItemMoved(data, position, 0);
                    }
                }
            });
        }

        @Override
        public void bindData(PackageBean.RowsBean data) {
            // Stored first so the click listener sees the bean now shown.
            this.data = data;
            String salesPrice = data.getSalesPrice();
            String packageTime = data.getPackageTime();
            String packageTimeType = data.getPackageTimeType();

            // The unit suffix comes from DateUnitHelper; for example, time "7" with a day type
            // shows 7 followed by that type's suffix.
            tv_day_num.setText(packageTime + DateUnitHelper.getTimeUnitSuffix(packageTimeType));
            // Concatenating with an empty string shows a null price as the text null instead of
            // throwing.
            tv_sale_price.setText("" + salesPrice);

            // Per-day hint example: price "30" over time "7" gives 4.29, shown as 折合约4.29元/日.
            // Below 1 per day the cell shows 原价. Zero days or an empty price or time clears the
            // hint. Non-numeric strings make parseFloat or parseInt throw. A month counts as 30
            // days (DateUnitHelper.toDays).
            if(!TextUtils.isEmpty(salesPrice) && !TextUtils.isEmpty(packageTime)) {
                float price = Float.parseFloat(salesPrice);
                int days = DateUnitHelper.toDays(packageTime, packageTimeType);
                if(days > 0) {
                    float price_per_day = formatPrice(price / days);
                    // The threshold is compared after rounding, so the hint uses the same figure
                    // the cell displays.
                    if(price_per_day >= 1) {
                        String drawInfo = String.format("折合约%s元/日", String.valueOf(price_per_day));
                        tv_sale_flag.setText(drawInfo);
                    }else{
                        tv_sale_flag.setText("原价");
                    }
                }else{
                    tv_sale_flag.setText("");
                }
            }else{
                tv_sale_flag.setText("");
            }

            // The cell's selected state mirrors the bean flag that selectItem or clearSelection
            // last set.
            rl_user_vip.setSelected(data.isSelect());
        }
    }
}
