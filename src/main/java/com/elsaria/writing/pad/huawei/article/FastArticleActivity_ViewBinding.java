/*
 * Binds the auto-save label and the bottom container of the activity, and attaches click listeners
 * to the back and share icons that route both clicks to onViewClick. unbind clears the fields and
 * detaches those listeners.
 */
package com.elsaria.writing.pad.huawei.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class FastArticleActivity_ViewBinding implements Unbinder {
  private FastArticleActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View backView;

  private View shareView;

  @UiThread
  public FastArticleActivity_ViewBinding(final FastArticleActivity target, View source) {
    this.target = target;

    View view;
    target.tv_auto_save = Utils.findRequiredViewAsType(source, R.id.tv_auto_save, "field 'tv_auto_save'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_bottom_content, "field 'll_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap does
    // not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_article_share, "method 'onViewClick'");
    shareView = view;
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
    FastArticleActivity target = this.target;
    // Calling unbind twice throws. Listeners are set to null so the views no longer call back into
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_auto_save = null;
    target.ll_content = null;

    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
