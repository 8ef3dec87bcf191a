/*
 * Connects the fragment's four view fields to views found by id under the given root, where
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. unbind clears
 * the same fields so the fragment no longer holds the views.
 */
package com.elsaria.writing.pad.huawei.article.assist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsaria.writing.pad.huawei.R;

public class MyArListFragment_ViewBinding implements Unbinder {
  private MyArListFragment target;

  @UiThread
  public MyArListFragment_ViewBinding(MyArListFragment target, View source) {
    this.target = target;

    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.et_search_keys = Utils.findRequiredViewAsType(source, R.id.et_search_keys, "field 'et_search_keys'", EditText.class);
    target.tv_right_search = Utils.findRequiredViewAsType(source, R.id.tv_right_search, "field 'tv_right_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArListFragment target = this.target;
    // A second unbind call fails here because the first one already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srf_layout = null;
    target.rv_content = null;
    target.et_search_keys = null;
    target.tv_right_search = null;
  }
}
