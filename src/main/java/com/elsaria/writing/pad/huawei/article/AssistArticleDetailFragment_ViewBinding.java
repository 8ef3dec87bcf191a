/*
 * Binds the fragment's views: each id is looked up in the given root view, checked against its
 * expected type and stored in the fragment's package-private field, and unbind sets every one of
 * those fields back to null.
 */
package com.elsaria.writing.pad.huawei.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsaria.writing.pad.huawei.R;

public class AssistArticleDetailFragment_ViewBinding implements Unbinder {
  private AssistArticleDetailFragment target;

  @UiThread
  public AssistArticleDetailFragment_ViewBinding(AssistArticleDetailFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time_public = Utils.findRequiredViewAsType(source, R.id.tv_time_public, "field 'tv_time_public'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.rv_content_article = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content_article'", RecyclerView.class);
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
    target.rg_article = Utils.findRequiredViewAsType(source, R.id.rg_article, "field 'rg_article'", RadioGroup.class);
    target.rb_article_origin = Utils.findRequiredViewAsType(source, R.id.rb_article_origin, "field 'rb_article_origin'", RadioButton.class);
    target.rb_article_time = Utils.findRequiredViewAsType(source, R.id.rb_article_time, "field 'rb_article_time'", RadioButton.class);
    target.rb_article_view = Utils.findRequiredViewAsType(source, R.id.rb_article_view, "field 'rb_article_view'", RadioButton.class);
    target.rb_article_major = Utils.findRequiredViewAsType(source, R.id.rb_article_major, "field 'rb_article_major'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistArticleDetailFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call. After unbind the
    // fragment holds no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time_public = null;
    target.tv_source = null;
    target.tab_layout = null;
    target.vp_content = null;
    target.rv_content_article = null;
    target.srf_layout = null;
    target.rg_article = null;
    target.rb_article_origin = null;
    target.rb_article_time = null;
    target.rb_article_view = null;
    target.rb_article_major = null;
  }
}
