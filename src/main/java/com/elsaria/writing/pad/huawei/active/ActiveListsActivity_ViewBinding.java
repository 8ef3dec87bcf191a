/*
 * Connects ActiveListsActivity to its layout. The constructor finds the title, the refresh layout
 * and the list and stores them in the activity's fields, then puts a click handler on the back
 * button that forwards to onViewClick. unbind clears those fields and the handler, and it may run
 * only once.
 */
package com.elsaria.writing.pad.huawei.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsaria.writing.pad.huawei.R;

public class ActiveListsActivity_ViewBinding implements Unbinder {
  private ActiveListsActivity target;

  private View backView;

  @UiThread
  public ActiveListsActivity_ViewBinding(final ActiveListsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    // The back button has no field in the activity, so the view is kept here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    // DebouncingOnClickListener delivers clicks to doClick, which passes the tapped view on so
    // onViewClick can check its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveListsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.srf_layout = null;
    target.rv_content = null;

    // The listener holds the final target reference, so removing it here stops the back button
    // from keeping the activity reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;
  }
}
