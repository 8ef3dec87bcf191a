/*
 * Shows purchasable packages as selectable cards in a RecyclerView and reports taps through a
 * PositionCallback. Each holder gets the adapter's listener when it is created, and its click
 * handler passes the bound item and row back through it. bindData formats duration and prices: a
 * rate of exactly 10 hides the discount views and shows a per-day price, while any other rate
 * shows the rate with "折" and a struck-through default price. selectItem marks one item as
 * selected and redraws, and bindData mirrors that flag onto the card.
 */
package com.elsaria.writing.pad.huawei.vip;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.PackageBean;
import com.elsaria.writing.pad.huawei.DateUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.DateUnitHelper;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class PackageListAdapter extends BaseListAdapter<PackageBean.RowsBean> {
    /**
     * Copied into a holder only in createItemHolder, so it must be set before the RecyclerView
     * creates holders; holders that already exist keep the listener they were given.
     */
    private PositionCallback<PackageBean.RowsBean> itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    @NonNull
    public BaseViewHolder<PackageBean.RowsBean> createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_item, parent, false);
        PackageViewHolder packageViewHolder = new PackageViewHolder(view);
        packageViewHolder.setClickListener(itemClickListener);
        return packageViewHolder;
    }


    public void bindViewHolder(@NonNull BaseViewHolder<PackageBean.RowsBean> holder, final int position) {
        if (holder != null) {
            PackageViewHolder packageViewHolder = (PackageViewHolder) holder;
            packageViewHolder.bindData(items.get(position));
            // Stored after bindData; the click handler reads position only when tapped, so this
            // order does not affect it.
            packageViewHolder.position = position;
        }
    }

    public void setClickListener(PositionCallback<PackageBean.RowsBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class PackageViewHolder extends BaseViewHolder<PackageBean.RowsBean> {
        private PositionCallback<PackageBean.RowsBean> clickListener;
        /**
         * Assigned only in initItemView, and bindData calls setSelected on it, so binding relies
         * on initItemView having run for this holder.
         */
        private View rootView;

        public PackageViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void initItemView(View view) {
            rootView = view;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Sends the currently bound item, its row and 0 as the last argument.
                        clickListener.onItemMoved(data, position, 0);
                    }
                }
            });
        }

        @BindView(R.id.iv_top_left_san)
        ImageView iv_top_left_san;
        @BindView(R.id.tv_sale_discount)
        TextView tv_sale_discount;
        @BindView(R.id.tv_day_num)
        TextView tv_day_num;
        @BindView(R.id.tv_sale_price)
        TextView tv_sale_price;
        @BindView(R.id.tv_origin_price)
        TextView tv_origin_price;


        @Override
        public void bindData(PackageBean.RowsBean data) {
            this.data = data;
            // Exact float comparison: only a rate of exactly 10 takes this branch.
            if (data.getRate() == 10F) {
                tv_sale_discount.setVisibility(View.GONE);
                iv_top_left_san.setVisibility(View.GONE);
                String packageTime = data.getPackageTime();
                String timeUnitSuffix = DateUnitHelper.getTimeUnitSuffix(data.getPackageTimeType());
                tv_day_num.setText(packageTime + timeUnitSuffix);
                String salesPriceStr = data.getSalesPrice();
                String packageTimeStr = data.getPackageTime();
                if (!TextUtils.isEmpty(salesPriceStr) && !TextUtils.isEmpty(packageTimeStr)) {
                    // A non-numeric price makes parseFloat throw NumberFormatException, which
                    // nothing here catches.
                    float salesPrice = Float.parseFloat(salesPriceStr);
                    // A month counts as 30 days.
                    int packageTimeInt = DateUnitHelper.toDays(packageTimeStr, data.getPackageTimeType());
                    if (packageTimeInt > 0) {
                        // E.g. a price of "90" over 30 days gives 3 before rounding, which is at
                        // least 1, so the per-day text is shown; a per-day price below 1 shows
                        // "原价" instead.
                        float discountAll = salesPrice * 1.0F / packageTimeInt;
                        discountAll = DateUtils.roundToTwoDecimals(discountAll);
                        if (discountAll >= 1F) {
                            String content = "折合约" + String.valueOf(discountAll) + "元/日";
                            tv_origin_price.setText(content);
                        } else {
                            tv_origin_price.setText("原价");
                        }
                    } else {
                        // A duration that converts to zero or fewer days leaves the line empty,
                        // which also avoids dividing by zero.
                        tv_origin_price.setText("");
                    }
                } else {
                    tv_origin_price.setText("");
                }
            } else {
                tv_sale_discount.setVisibility(View.VISIBLE);
                iv_top_left_san.setVisibility(View.VISIBLE);
                String packageTime = data.getPackageTime();
                tv_day_num.setText(packageTime + DateUnitHelper.getTimeUnitSuffix(data.getPackageTimeType()));
                StringBuilder contentBuilder = new StringBuilder();
                contentBuilder.append("原价").append(" ").append("￥").append("").append(data.getDefaultPrice());
                String content = contentBuilder.toString();
                SpannableString spannableString = new SpannableString(content);
                StrikethroughSpan ss = new StrikethroughSpan();
                // Index 3 skips "原价" and the space, so the strike runs from "￥" through the
                // default price; e.g. "原价 ￥120" strikes "￥120".
                spannableString.setSpan(ss, 3, contentBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_origin_price.setText(spannableString);
                // E.g. a rate of 8.5 shows "8.5折".
                tv_sale_discount.setText(String.valueOf(data.getRate()) + "折");
            }

            String priceStr = "￥" + data.getSalesPrice();
            SpannableString spannableString = new SpannableString(priceStr);
            // Only the leading "￥" is set to 12 dp, and the rest of the string, the price, is
            // drawn in red.
            AbsoluteSizeSpan aass = new AbsoluteSizeSpan(12, true);
            spannableString.setSpan(aass, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
            spannableString.setSpan(fcs, 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_sale_price.setText(spannableString);
            // Both the card and the image reflect the item's select flag, which selectItem sets.
            rootView.setSelected(data.isSelect());
            iv_top_left_san.setSelected(data.isSelect());
        }


        public void setClickListener(PositionCallback<PackageBean.RowsBean> itemClickListener) {
            clickListener = itemClickListener;
        }
    }

    public void selectItem(int index) {
        for (PackageBean.RowsBean rowsBean : items) {
            rowsBean.setSelect(false);
        }
        // Every flag is cleared first, so at most one item is selected; an index at or past the
        // end leaves none selected, and notifyDataSetChanged rebinds all rows to show the change.
        if (items.size() > index) {
            items.get(index).setSelect(true);
        }
        notifyDataSetChanged();
    }
}
