/*
 * Binds the home fragment's layout to its fields and click handling, using the ButterKnife
 * unbinder pattern. The constructor looks up each required view in the source layout and stores
 * nine of them in the fragment's fields. It also gives six views a debouncing listener that all
 * call the fragment's single onViewClick. Each clickable view is kept in a private field so that
 * unbind can later detach its listener. unbind may run only once.
 */
package com.elsaria.writing.pad.huawei.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class MainHomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared.
   */
  private MainHomeFragment target;

  /**
   * The six view fields below exist only so unbind can remove their listeners; four of them
   * (information, my article, add article, create article) have no matching fragment field.
   */
  private View viewSwitchKeywords;

  private View viewFabAd;

  private View viewInformation;

  private View viewMyArticle;

  private View viewAddArticle;

  private View viewCreateArticle;

  @UiThread
  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception raised when the id is missing from the
    // layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_switch_keywords, "field 'tv_switch_keywords' and method 'onViewClick'");
    target.tv_switch_keywords = Utils.castView(view, R.id.tv_switch_keywords, "field 'tv_switch_keywords'", TextView.class);
    viewSwitchKeywords = view;
    // Every listener in this constructor forwards to the same target.onViewClick, so that method
    // must tell the views apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.et_input_keywords = Utils.findRequiredViewAsType(source, R.id.et_input_keywords, "field 'et_input_keywords'", EditText.class);
    target.rv_tip_keywords = Utils.findRequiredViewAsType(source, R.id.rv_tip_keywords, "field 'rv_tip_keywords'", RecyclerView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.rv_second_tips = Utils.findRequiredViewAsType(source, R.id.rv_second_tips, "field 'rv_second_tips'", RecyclerView.class);
    target.rl_search_content = Utils.findRequiredViewAsType(source, R.id.rl_search_content, "field 'rl_search_content'", RelativeLayout.class);
    target.scroll_layout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll_layout'", NestedScrollView.class);
    target.rv_content_tipslist = Utils.findRequiredViewAsType(source, R.id.rv_content_tipslist, "field 'rv_content_tipslist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_ad, "field 'fabAd' and method 'onViewClick'");
    target.fabAd = Utils.castView(view, R.id.fab_ad, "field 'fabAd'", FloatingActionButton.class);
    viewFabAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Bound only for its click listener; the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.fl_information, "method 'onViewClick'");
    viewInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_my_article, "method 'onViewClick'");
    viewMyArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add_article, "method 'onViewClick'");
    viewAddArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_article, "method 'onViewClick'");
    viewCreateArticle = view;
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
    MainHomeFragment target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_switch_keywords = null;
    target.et_input_keywords = null;
    target.rv_tip_keywords = null;
    target.ll_content = null;
    target.rv_second_tips = null;
    target.rl_search_content = null;
    target.scroll_layout = null;
    target.rv_content_tipslist = null;
    target.fabAd = null;

    // Each anonymous listener captures the final target, so clearing the listeners drops the
    // views' references to the fragment.
    viewSwitchKeywords.setOnClickListener(null);
    viewSwitchKeywords = null;
    viewFabAd.setOnClickListener(null);
    viewFabAd = null;
    viewInformation.setOnClickListener(null);
    viewInformation = null;
    viewMyArticle.setOnClickListener(null);
    viewMyArticle = null;
    viewAddArticle.setOnClickListener(null);
    viewAddArticle = null;
    viewCreateArticle.setOnClickListener(null);
    viewCreateArticle = null;
  }
}
