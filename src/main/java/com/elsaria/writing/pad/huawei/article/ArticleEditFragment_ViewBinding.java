/*
 * Connects an ArticleEditFragment to its layout: five views become fields, and five clickable
 * views are routed to the fragment's single onViewClick, which tells them apart by id. Each
 * clickable view is kept in a field of its own so unbind can remove exactly the listeners it
 * added. unbind then nulls both the fragment fields and these references, and may run only once
 * per binding.
 */
package com.elsaria.writing.pad.huawei.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrofen.base.data.editor.RichEditText;
import com.elsaria.writing.pad.huawei.R;

public class ArticleEditFragment_ViewBinding implements Unbinder {
  private ArticleEditFragment target;

  /**
   * Held only so unbind can detach the listener set on the rollback view; the four view fields
   * below follow the same pattern.
   */
  private View viewArticleRollback;

  private View viewArticleRollbackNext;

  private View viewArticlesSave;

  private View viewArticleEvent;

  private View viewFeedBack;

  @UiThread
  public ArticleEditFragment_ViewBinding(final ArticleEditFragment target, View source) {
    this.target = target;

    // One local is reused for each click target: it is looked up, stored in its field, then given
    // a listener, in that order for all five ids.
    View view;
    target.et_article_title = Utils.findRequiredViewAsType(source, R.id.et_article_title, "field 'et_article_title'", EditText.class);
    target.tv_article_flag = Utils.findRequiredViewAsType(source, R.id.tv_article_flag, "field 'tv_article_flag'", TextView.class);
    target.mRichEditText = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'mRichEditText'", RichEditText.class);
    target.scroll_layout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll_layout'", NestedScrollView.class);
    target.ll_article_content = Utils.findRequiredViewAsType(source, R.id.ll_article_content, "field 'll_article_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_article_rollback, "method 'onViewClick'");
    viewArticleRollback = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished with
    // the previous one, so a quick double tap reaches onViewClick once; the listener captures
    // target, which is why the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_article_rollback_next, "method 'onViewClick'");
    viewArticleRollbackNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_articles_save, "method 'onViewClick'");
    viewArticlesSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_event, "method 'onViewClick'");
    viewArticleEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_back, "method 'onViewClick'");
    viewFeedBack = view;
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
    ArticleEditFragment target = this.target;
    // The null check on target makes a repeated call throw instead of working on fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_article_title = null;
    target.tv_article_flag = null;
    target.mRichEditText = null;
    target.scroll_layout = null;
    target.ll_article_content = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep the
    // anonymous listeners, and through them the fragment, reachable.
    viewArticleRollback.setOnClickListener(null);
    viewArticleRollback = null;
    viewArticleRollbackNext.setOnClickListener(null);
    viewArticleRollbackNext = null;
    viewArticlesSave.setOnClickListener(null);
    viewArticlesSave = null;
    viewArticleEvent.setOnClickListener(null);
    viewArticleEvent = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
  }
}
