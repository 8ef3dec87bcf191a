/*
 * Binds and releases the list and refresh layout of HotspotNetFragment under ButterKnife's
 * Unbinder contract. The constructor looks up each required view in source by id and assigns it to
 * the fragment's field; unbind clears those fields and drops the target.
 */
package com.elsaria.writing.pad.huawei.hotwriting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsaria.writing.pad.huawei.R;

public class HotspotNetFragment_ViewBinding implements Unbinder {
  private HotspotNetFragment target;

  @UiThread
  public HotspotNetFragment_ViewBinding(HotspotNetFragment target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotspotNetFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.srf_layout = null;
  }
}
