/*
 * Looks up the VIP info row's pay button, expiry text and summary text and stores them on the
 * holder. Unbind refuses a second call and then clears them in the same order.
 */
package com.elsaria.writing.pad.huawei.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class MineItemsAdapter$Mine01ViewHolder_ViewBinding implements Unbinder {
  private MineItemsAdapter.Mine01ViewHolder target;

  @UiThread
  public MineItemsAdapter$Mine01ViewHolder_ViewBinding(MineItemsAdapter.Mine01ViewHolder target,
      View source) {
    this.target = target;

    // Every id must be present and of the named type, or constructing the binding fails with the
    // quoted field name.
    target.iv_pay_vip = Utils.findRequiredViewAsType(source, R.id.iv_pay_vip, "field 'iv_pay_vip'", ImageView.class);
    target.tv_vip_end_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_end_time, "field 'tv_vip_end_time'", TextView.class);
    target.tv_vip_info = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tv_vip_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineItemsAdapter.Mine01ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind throw instead of running
    // twice.
    this.target = null;

    target.iv_pay_vip = null;
    target.tv_vip_end_time = null;
    target.tv_vip_info = null;
  }
}
