/*
 * Looks up the five text views an OrderListViewHolder writes order details into, by id inside the
 * item view, and casts each to TextView; a missing id or a wrong type makes the constructor throw.
 * unbind sets the five fields back to null so the holder no longer references those views.
 */
package com.elsaria.writing.pad.huawei.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class OrderListAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.OrderListViewHolder target;

  @UiThread
  public OrderListAdapter$OrderListViewHolder_ViewBinding(OrderListAdapter.OrderListViewHolder target,
      View source) {
    this.target = target;

    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_order_add_time = Utils.findRequiredViewAsType(source, R.id.tv_order_add_time, "field 'tv_order_add_time'", TextView.class);
    target.tv_order_end_time = Utils.findRequiredViewAsType(source, R.id.tv_order_end_time, "field 'tv_order_end_time'", TextView.class);
    target.tv_order_pay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay, "field 'tv_order_pay'", TextView.class);
    target.tv_order_pay_content = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_content, "field 'tv_order_pay_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.OrderListViewHolder target = this.target;
    // target is cleared on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_num = null;
    target.tv_order_add_time = null;
    target.tv_order_end_time = null;
    target.tv_order_pay = null;
    target.tv_order_pay_content = null;
  }
}
