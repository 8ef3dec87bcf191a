/*
 * Binds InputWritingActivity's list and title fields to the inflated layout and routes debounced
 * clicks on iv_back to onViewClick. unbind nulls the fields, detaches the listener and throws if
 * called a second time.
 */
package com.elsaria.writing.pad.huawei.input;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class InputWritingActivity_ViewBinding implements Unbinder {
  private InputWritingActivity target;

  /**
   * Kept so unbind can detach the listener it installed.
   */
  private View backView;

  @UiThread
  public InputWritingActivity_ViewBinding(final InputWritingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.rv_article_dir = Utils.findRequiredViewAsType(source, R.id.rv_article_dir, "field 'rv_article_dir'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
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
    InputWritingActivity target = this.target;
    // The target is nulled right after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_article_dir = null;
    target.tv_title = null;

    // Removes the listener so the back button no longer calls into the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
