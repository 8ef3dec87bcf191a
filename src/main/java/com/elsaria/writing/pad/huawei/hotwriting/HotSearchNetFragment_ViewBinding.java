/*
 * ButterKnife binding that fills the fragment's recycler view and refresh layout fields from its
 * root view, and clears both on unbind. initView and onLazyLoad dereference these fields, so they
 * must run while the binding is live.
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

public class HotSearchNetFragment_ViewBinding implements Unbinder {
  private HotSearchNetFragment target;

  @UiThread
  public HotSearchNetFragment_ViewBinding(HotSearchNetFragment target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchNetFragment target = this.target;
    // A second unbind throws, because the first already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.srf_layout = null;
  }
}
