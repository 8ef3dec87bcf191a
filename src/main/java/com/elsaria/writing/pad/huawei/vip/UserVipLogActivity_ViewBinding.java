/*
 * Binds UserVipLogActivity's list and refresh layout from the source view and routes back-icon
 * clicks, debounced, to onViewClick. unbind nulls those fields and detaches the listener, and a
 * second unbind throws IllegalStateException.
 */
package com.elsaria.writing.pad.huawei.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsaria.writing.pad.huawei.R;

public class UserVipLogActivity_ViewBinding implements Unbinder {
  private UserVipLogActivity target;

  /**
   * iv_back has no field on the activity, so this reference is what unbind uses to detach its
   * listener.
   */
  private View viewBack;

  @UiThread
  public UserVipLogActivity_ViewBinding(final UserVipLogActivity target, View source) {
    this.target = target;

    View view;
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
    // The description text only appears in the error raised when iv_back is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVipLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that a repeated call is caught by the null check above.
    this.target = null;

    target.rv_content = null;
    target.srf_layout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
