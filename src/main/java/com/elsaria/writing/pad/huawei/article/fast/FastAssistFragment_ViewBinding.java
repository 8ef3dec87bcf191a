/*
 * Connects FastAssistFragment's five view fields to views in its layout and sends clicks on the
 * clear icon and the create button to onViewClick. The constructor performs required lookups, so a
 * missing id throws. unbind clears the fields and removes the two listeners, and a second unbind
 * throws because target is already null.
 */
package com.elsaria.writing.pad.huawei.article.fast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class FastAssistFragment_ViewBinding implements Unbinder {
  private FastAssistFragment target;

  /**
   * Kept only so unbind can detach the listener; tvCreateArticleView serves the same purpose.
   */
  private View ivThemeClearView;

  private View tvCreateArticleView;

  @UiThread
  public FastAssistFragment_ViewBinding(final FastAssistFragment target, View source) {
    this.target = target;

    View view;
    target.et_theme_keywords = Utils.findRequiredViewAsType(source, R.id.et_theme_keywords, "field 'et_theme_keywords'", EditText.class);
    target.rv_tip_keywords = Utils.findRequiredViewAsType(source, R.id.rv_tip_keywords, "field 'rv_tip_keywords'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_theme_clear, "field 'iv_theme_clear' and method 'onViewClick'");
    target.iv_theme_clear = Utils.castView(view, R.id.iv_theme_clear, "field 'iv_theme_clear'", ImageView.class);
    ivThemeClearView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.fl_content_assist = Utils.findRequiredViewAsType(source, R.id.fl_content_assist, "field 'fl_content_assist'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_create_article, "field 'tv_create_article' and method 'onViewClick'");
    target.tv_create_article = Utils.castView(view, R.id.tv_create_article, "field 'tv_create_article'", TextView.class);
    tvCreateArticleView = view;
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
    FastAssistFragment target = this.target;
    // This guard makes a repeated unbind fail instead of dereferencing the view references cleared
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_theme_keywords = null;
    target.rv_tip_keywords = null;
    target.iv_theme_clear = null;
    target.fl_content_assist = null;
    target.tv_create_article = null;

    // Each listener is removed before its reference is dropped, so the view no longer keeps the
    // fragment reachable.
    ivThemeClearView.setOnClickListener(null);
    ivThemeClearView = null;
    tvCreateArticleView.setOnClickListener(null);
    tvCreateArticleView = null;
  }
}
