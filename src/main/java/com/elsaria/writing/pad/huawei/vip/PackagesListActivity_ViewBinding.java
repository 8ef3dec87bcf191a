/*
 * Connects PackagesListActivity to its layout. The constructor finds the required custom-log and
 * back views, stores the log view in tv_custom_log, and sends clicks on both to onViewClick
 * through debouncing listeners. unbind clears the field and both listeners, and it throws on a
 * second call because target is nulled on the first.
 */
package com.elsaria.writing.pad.huawei.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class PackagesListActivity_ViewBinding implements Unbinder {
  private PackagesListActivity target;

  private View customLogView;

  private View backView;

  @UiThread
  public PackagesListActivity_ViewBinding(final PackagesListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names what needs this view and appears in the exception thrown when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_custom_log, "field 'tv_custom_log' and method 'onViewClick'");
    target.tv_custom_log = Utils.castView(view, R.id.tv_custom_log, "field 'tv_custom_log'", TextView.class);
    customLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PackagesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_custom_log = null;

    customLogView.setOnClickListener(null);
    customLogView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
