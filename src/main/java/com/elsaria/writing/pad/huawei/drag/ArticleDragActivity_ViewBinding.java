/*
 * Binds an ArticleDragActivity to its layout. The constructor looks up the RecyclerView and the
 * close ImageView into the activity's fields, and sends clicks on both rollback buttons to
 * onClickView through ButterKnife's debouncing listener. The two clickable views are kept in
 * fields so unbind can detach their listeners and clear every reference, after which the binding
 * cannot be reused.
 */
package com.elsaria.writing.pad.huawei.drag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class ArticleDragActivity_ViewBinding implements Unbinder {
  private ArticleDragActivity target;

  private View rollbackView;

  private View rollbackNextView;

  @UiThread
  public ArticleDragActivity_ViewBinding(final ArticleDragActivity target, View source) {
    this.target = target;

    View view;
    target.rv_main_content = Utils.findRequiredViewAsType(source, R.id.rv_main_content, "field 'rv_main_content'", RecyclerView.class);
    target.iv_close_activity = Utils.findRequiredViewAsType(source, R.id.iv_close_activity, "field 'iv_close_activity'", ImageView.class);
    // findRequiredView throws if the id is missing from source; the description string appears
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.iv_article_rollback, "method 'onClickView'");
    rollbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_article_rollback_next, "method 'onClickView'");
    rollbackNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDragActivity target = this.target;
    // A second unbind throws rather than doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_main_content = null;
    target.iv_close_activity = null;

    rollbackView.setOnClickListener(null);
    rollbackView = null;
    rollbackNextView.setOnClickListener(null);
    rollbackNextView = null;
  }
}
