/*
 * Assigns the fragment's list, refresh layout and empty-state view from its layout by id, and
 * clears them in unbind. A missing id or a wrong view type fails at bind time. After unbind these
 * fields are null, so later callbacks that touch srf_layout, such as the Countdown ticks, have to
 * check for null.
 */
package com.elsaria.writing.pad.huawei.article.assist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsaria.writing.pad.huawei.R;

public class ExtendFragment_ViewBinding implements Unbinder {
  private ExtendFragment target;

  @UiThread
  public ExtendFragment_ViewBinding(ExtendFragment target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
    target.rl_no_content = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rl_no_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtendFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.srf_layout = null;
    target.rl_no_content = null;
  }
}
