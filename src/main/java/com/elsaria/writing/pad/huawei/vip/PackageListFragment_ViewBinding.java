/*
 * Connects PackageListFragment to its layout. The constructor looks up the required grid and
 * pay-price views, stores them in the fragment's fields, and routes clicks on the pay price and
 * the rule link to onViewClick through debouncing listeners. unbind reverses this, clearing the
 * fields and both listeners, and may run only once.
 */
package com.elsaria.writing.pad.huawei.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class PackageListFragment_ViewBinding implements Unbinder {
  private PackageListFragment target;

  private View payPriceView;

  private View moreRuleView;

  @UiThread
  public PackageListFragment_ViewBinding(final PackageListFragment target, View source) {
    this.target = target;

    View view;
    target.rv_package = Utils.findRequiredViewAsType(source, R.id.rv_package, "field 'rv_package'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_price, "field 'tv_pay_price' and method 'onViewClick'");
    target.tv_pay_price = Utils.castView(view, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    payPriceView = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
    // quick repeated taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_rule, "method 'onViewClick'");
    moreRuleView = view;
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
    PackageListFragment target = this.target;
    // target is nulled on the first call, so any later unbind fails fast instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_package = null;
    target.tv_pay_price = null;

    payPriceView.setOnClickListener(null);
    payPriceView = null;
    moreRuleView.setOnClickListener(null);
    moreRuleView = null;
  }
}
