/*
 * Fills UserVipPackageFragment's two title views, its package list and its rules link from the
 * source view. unbind nulls them again and throws IllegalStateException if called a second time.
 */
package com.elsaria.writing.pad.huawei.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class UserVipPackageFragment_ViewBinding implements Unbinder {
  private UserVipPackageFragment target;

  @UiThread
  public UserVipPackageFragment_ViewBinding(UserVipPackageFragment target, View source) {
    this.target = target;

    // The layout ids end in _vip while the field names do not. A layout lacking any of these ids
    // makes the lookup throw.
    target.tv_summary_name = Utils.findRequiredViewAsType(source, R.id.tv_summary_name_vip, "field 'tv_summary_name'", TextView.class);
    target.tv_vip_name = Utils.findRequiredViewAsType(source, R.id.tv_vip_name_vip, "field 'tv_vip_name'", TextView.class);
    target.rv_package = Utils.findRequiredViewAsType(source, R.id.rv_package, "field 'rv_package'", RecyclerView.class);
    target.tv_more_rule = Utils.findRequiredViewAsType(source, R.id.tv_more_rule, "field 'tv_more_rule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVipPackageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No click listeners are bound here. The fragment sets its own listener on tv_more_rule, and
    // this unbind does not remove it.
    this.target = null;

    target.tv_summary_name = null;
    target.tv_vip_name = null;
    target.rv_package = null;
    target.tv_more_rule = null;
  }
}
