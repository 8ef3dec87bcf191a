/*
 * Binds the views of an article edit fragment's layout to that fragment's fields and sends clicks
 * on six of those views to the fragment's single onViewClick handler. The constructor looks up
 * each view by resource id under the source view. It assigns eight of them to fields and keeps its
 * own reference to each of the six clickable ones. unbind reverses this: it clears the fields,
 * removes the listeners and drops those references. unbind works only once after construction,
 * because a second call finds target null and throws.
 */
package com.elsaria.writing.pad.huawei.article.fast;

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

public class FastArticleEditFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private FastArticleEditFragment target;

  /**
   * Held only so unbind can detach this view's click listener; the other View fields below serve
   * the same purpose.
   */
  private View tvArticlesSaveView;

  private View tvArticlesAiView;

  private View tvFeedBackView;

  private View ivArticleRollbackView;

  private View ivArticleRollbackNextView;

  private View tvArticleEventView;

  /**
   * Every lookup here is a required one, so a layout that lacks any of these ids makes
   * construction throw; the quoted description names the field or method for that error message.
   */
  @UiThread
  public FastArticleEditFragment_ViewBinding(final FastArticleEditFragment target, View source) {
    this.target = target;

    View view;
    target.et_article_title = Utils.findRequiredViewAsType(source, R.id.et_article_title, "field 'et_article_title'", EditText.class);
    target.tv_article_flag = Utils.findRequiredViewAsType(source, R.id.tv_article_flag, "field 'tv_article_flag'", TextView.class);
    target.mRichEditText = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'mRichEditText'", RichEditText.class);
    target.scroll_layout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll_layout'", NestedScrollView.class);
    target.ll_article_content = Utils.findRequiredViewAsType(source, R.id.ll_article_content, "field 'll_article_content'", LinearLayout.class);
    // The same view becomes both a field (through castView, which checks the type) and a click
    // source, which is why its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_articles_save, "field 'tv_articles_save' and method 'onViewClick'");
    target.tv_articles_save = Utils.castView(view, R.id.tv_articles_save, "field 'tv_articles_save'", TextView.class);
    tvArticlesSaveView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled on the main thread, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_articles_ai, "field 'tv_articles_ai' and method 'onViewClick'");
    target.tv_articles_ai = Utils.castView(view, R.id.tv_articles_ai, "field 'tv_articles_ai'", TextView.class);
    tvArticlesAiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_back, "field 'tv_feed_back' and method 'onViewClick'");
    target.tv_feed_back = Utils.castView(view, R.id.tv_feed_back, "field 'tv_feed_back'", TextView.class);
    tvFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The rollback, rollback-next and event views have no field on the target; they are looked up
    // only to attach the listener, so there is no castView, and unbind has no field to clear for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_article_rollback, "method 'onViewClick'");
    ivArticleRollbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_article_rollback_next, "method 'onViewClick'");
    ivArticleRollbackNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_event, "method 'onViewClick'");
    tvArticleEventView = view;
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
    FastArticleEditFragment target = this.target;
    // A second unbind fails loudly instead of calling setOnClickListener on references that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight bound fields are cleared; the three listener-only views never had fields.
    target.et_article_title = null;
    target.tv_article_flag = null;
    target.mRichEditText = null;
    target.scroll_layout = null;
    target.ll_article_content = null;
    target.tv_articles_save = null;
    target.tv_articles_ai = null;
    target.tv_feed_back = null;

    // Removing each listener before dropping the reference stops the view from keeping the
    // anonymous listener, and through it the fragment, reachable.
    tvArticlesSaveView.setOnClickListener(null);
    tvArticlesSaveView = null;
    tvArticlesAiView.setOnClickListener(null);
    tvArticlesAiView = null;
    tvFeedBackView.setOnClickListener(null);
    tvFeedBackView = null;
    ivArticleRollbackView.setOnClickListener(null);
    ivArticleRollbackView = null;
    ivArticleRollbackNextView.setOnClickListener(null);
    ivArticleRollbackNextView = null;
    tvArticleEventView.setOnClickListener(null);
    tvArticleEventView = null;
  }
}
