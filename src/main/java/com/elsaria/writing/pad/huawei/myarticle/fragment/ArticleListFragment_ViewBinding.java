/*
 * Connects an ArticleListFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and routes clicks on seven views to the
 * fragment's onViewClickView through debouncing listeners. Those seven clicked views are also kept
 * in view1 to view7 so that unbind can detach their listeners later. unbind clears the fragment's
 * view fields and the listeners, and a second call throws because target is already null by then.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsaria.writing.pad.huawei.R;

public class ArticleListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private ArticleListFragment target;
  /**
   * The clicked views are held here only so unbind can remove the listeners set in the
   * constructor. The fragment's own fields are cleared separately.
   */
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;

  @UiThread
  public ArticleListFragment_ViewBinding(ArticleListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type. A layout that lacks any of these ids therefore fails at construction rather than on
    // first use.
    target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srfLayout'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    // The raw view is fetched first because it is needed for the listener, and the typed cast is
    // needed for the field. Both refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_article_list, "field 'tv_article_list' and method 'onViewClickView'");
    target.tv_article_list = Utils.castView(view, R.id.tv_article_list, "field 'tv_article_list'", TextView.class);
    view1 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap reaches onViewClickView once. The fragment tells the buttons apart by p0's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_card, "field 'tv_article_card' and method 'onViewClickView'");
    target.tv_article_card = Utils.castView(view, R.id.tv_article_card, "field 'tv_article_card'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_update_time, "field 'tv_article_update_time' and method 'onViewClickView'");
    target.tv_article_update_time = Utils.castView(view, R.id.tv_article_update_time, "field 'tv_article_update_time'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_delete, "field 'tv_article_delete' and method 'onViewClickView'");
    target.tv_article_delete = Utils.castView(view, R.id.tv_article_delete, "field 'tv_article_delete'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickView(p0);
      }
    });
    // The view under id tv_article_export is stored in the field tv_article_import. Both the
    // lookup and the cast use that id.
    view = Utils.findRequiredView(source, R.id.tv_article_export, "field 'tv_article_import' and method 'onViewClickView'");
    target.tv_article_import = Utils.castView(view, R.id.tv_article_export, "field 'tv_article_import'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_select, "field 'tv_article_select' and method 'onViewClickView'");
    target.tv_article_select = Utils.castView(view, R.id.tv_article_select, "field 'tv_article_select'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickView(p0);
      }
    });
    // view_list_line and rl_list_title are bound as fields only and get no click listener.
    target.view_list_line = Utils.findRequiredView(source, R.id.view_list_line, "field 'view_list_line'");
    target.rl_list_title = Utils.findRequiredViewAsType(source, R.id.rl_list_title, "field 'rl_list_title'", RelativeLayout.class);
    // Select-all gets a listener but no field, so view7 is the only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_article_select_all, "method 'onViewClickView'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any work is done, so a
    // second unbind throws instead of touching the fragment again.
    ArticleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srfLayout = null;
    target.rv_content = null;
    target.tv_article_list = null;
    target.tv_article_card = null;
    target.tv_article_update_time = null;
    target.tv_article_delete = null;
    target.tv_article_import = null;
    target.tv_article_select = null;
    target.view_list_line = null;
    target.rl_list_title = null;

    // Listeners are removed before the references are dropped, so a later click on these views
    // cannot reach the fragment through this binding.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
  }
}
