/*
 * Lists orders in a RecyclerView, using the items list inherited from BaseListAdapter.
 * RecyclerView's create and bind calls are forwarded to createItemHolder and bindViewHolder, which
 * inflate item_order_list and fill an OrderListViewHolder from items. appendOrders grows the list
 * and reports only the new rows.
 */
package com.elsaria.writing.pad.huawei.vip;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.OrderBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;

import java.util.List;

public class OrderListAdapter extends BaseListAdapter<OrderBean> {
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
    public BaseViewHolder<OrderBean> createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the item gets layout params from the RecyclerView, with attach
        // set to false because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
        return new OrderListViewHolder(view);
    }

    public void appendOrders(List<OrderBean> rowsBeanList) {
        if (rowsBeanList != null) {
            // Holds the number of rows being appended; with 10 existing orders and 5 new ones,
            // rows 10 to 14 are reported as inserted. Null input is ignored.
            int oldSize = rowsBeanList.size();
            int size = items.size();
            items.addAll(rowsBeanList);
            notifyItemRangeInserted(size, oldSize);
        }
    }


    public void bindViewHolder(@NonNull BaseViewHolder<OrderBean> holder, final int position) {
        if (holder != null) {
            OrderListViewHolder orderListViewHolder = (OrderListViewHolder) holder;
            // The holder keeps the row index it currently shows, set before its data is bound.
            orderListViewHolder.position = position;
            OrderBean rowsBean = items.get(position);
            orderListViewHolder.bindData(rowsBean);
        }
    }

    public class OrderListViewHolder extends BaseViewHolder<OrderBean> {
        public OrderListViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void initItemView(View view) {

        }

        @BindView(R.id.tv_order_num)
        TextView tv_order_num;
        @BindView(R.id.tv_order_add_time)
        TextView tv_order_add_time;
        @BindView(R.id.tv_order_end_time)
        TextView tv_order_end_time;
        @BindView(R.id.tv_order_pay)
        TextView tv_order_pay;
        @BindView(R.id.tv_order_pay_content)
        TextView tv_order_pay_content;


        @Override
        public void bindData(OrderBean data) {
            this.data = data;
            tv_order_num.setText(data.getNo());
            tv_order_add_time.setText(data.getAddTime());
            tv_order_end_time.setText(data.getPayFinishTime());
            // The currency sign follows the amount, e.g. an amount of 30 shows "30￥".
            tv_order_pay.setText(data.getAmount() + "￥");
            tv_order_pay_content.setText(data.getPackageName());
        }
    }

}
