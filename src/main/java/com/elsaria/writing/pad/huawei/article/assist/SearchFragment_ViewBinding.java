/*
 * Binds the fragment's six view fields to views looked up by id in the inflated layout. Each
 * lookup fails with the field's name if the view is missing or has the wrong type. unbind sets the
 * fields back to null.
 */
package com.elsaria.writing.pad.huawei.article.assist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsaria.writing.pad.huawei.R;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind, so null here means the bindings are already cleared.
   */
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // The order of the lookups has no effect, because each one sets its own field from its own id.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.et_search_keys = Utils.findRequiredViewAsType(source, R.id.et_search_keys, "field 'et_search_keys'", EditText.class);
    target.tv_right_search = Utils.findRequiredViewAsType(source, R.id.tv_right_search, "field 'tv_right_search'", TextView.class);
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
    target.fl_empty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'fl_empty'", FrameLayout.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Cleared before the fields, so a second unbind call reaches the exception above instead of
    // clearing the fields again.
    this.target = null;

    target.rv_content = null;
    target.et_search_keys = null;
    target.tv_right_search = null;
    target.srf_layout = null;
    target.fl_empty = null;
    target.search_view = null;
  }
}
