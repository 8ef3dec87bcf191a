/*
 * Wires an ArticleInfoActivity to its layout: four views become fields, and three clickable views
 * all call the activity's onViewClick. The close label and back icon are both field and click
 * target, so each is found once as a plain View, cast for its field and given a listener; the
 * share icon is only listened to and has no field. unbind clears the fields, removes the three
 * listeners and may run once.
 */
package com.elsaria.writing.pad.huawei.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class ArticleInfoActivity_ViewBinding implements Unbinder {
  private ArticleInfoActivity target;

  private View viewCloseArticle;

  private View viewBack;

  private View viewArticleShare;

  @UiThread
  public ArticleInfoActivity_ViewBinding(final ArticleInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method so a missing id yields an error that
    // mentions each use.
    view = Utils.findRequiredView(source, R.id.tv_close_article, "field 'tv_close_article' and method 'onViewClick'");
    // castView checks the view already found against TextView and throws on a mismatch, rather
    // than looking the id up again.
    target.tv_close_article = Utils.castView(view, R.id.tv_close_article, "field 'tv_close_article'", TextView.class);
    viewCloseArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_auto_save = Utils.findRequiredViewAsType(source, R.id.tv_auto_save, "field 'tv_auto_save'", TextView.class);
    target.ll_share_pp = Utils.findRequiredViewAsType(source, R.id.ll_share_pp, "field 'll_share_pp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_article_share, "method 'onViewClick'");
    viewArticleShare = view;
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
    ArticleInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_close_article = null;
    target.iv_back = null;
    target.tv_auto_save = null;
    target.ll_share_pp = null;

    // Each stored view loses its listener before the reference is dropped, so no listener keeps
    // the activity reachable.
    viewCloseArticle.setOnClickListener(null);
    viewCloseArticle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewArticleShare.setOnClickListener(null);
    viewArticleShare = null;
  }
}
