/*
 * Connects an ArticleRecycleFragment to its layout. It fills the list, refresh-layout and
 * select-all fields, and routes clicks on the select-all, restore and delete-forever views to the
 * fragment's onViewClick through debouncing listeners. The three clicked views are kept in view1
 * to view3 so unbind can remove their listeners, since restore and delete have no field in the
 * fragment. unbind clears the fragment's fields and listeners, and throws if called again.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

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

public class ArticleRecycleFragment_ViewBinding implements Unbinder {
  private ArticleRecycleFragment target;
  private View view1;
  private View view2;
  private View view3;

  @UiThread
  public ArticleRecycleFragment_ViewBinding(ArticleRecycleFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, at bind time.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'onViewClick'");
    target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The restore view is looked up only for its listener and is not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_recover, "method 'onViewClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_forever, "method 'onViewClick'");
    view3 = view;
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
    ArticleRecycleFragment target = this.target;
    // A null target means unbind already ran, so this field also serves as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.srf_layout = null;
    target.tv_select_all = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
