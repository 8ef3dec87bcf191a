/*
 * Connects the fragment's list and refresh-layout fields to views found by id under the given
 * root, throwing through Utils.findRequiredViewAsType if either is missing or of the wrong type;
 * unbind nulls both fields again.
 */
package com.elsaria.writing.pad.huawei.article.assist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsaria.writing.pad.huawei.R;

public class RelateFragment_ViewBinding implements Unbinder {
  private RelateFragment target;

  @UiThread
  public RelateFragment_ViewBinding(RelateFragment target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelateFragment target = this.target;
    // Only the first unbind succeeds; later calls find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.srf_layout = null;
  }
}
