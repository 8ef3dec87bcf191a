/*
 * Wires ImportTxtFragment to its inflated layout. The constructor looks up the editor and counter
 * views by id and assigns them to the fragment's fields, then gives each of the two buttons a
 * listener that forwards the tapped view to onViewClick. unbind reverses this by nulling the
 * fields and removing both listeners.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrofen.base.data.editor.RichEditText;
import com.elsaria.writing.pad.huawei.R;

public class ImportTxtFragment_ViewBinding implements Unbinder {
  private ImportTxtFragment target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View createArticleView;

  private View clearTextView;

  @UiThread
  public ImportTxtFragment_ViewBinding(final ImportTxtFragment target, View source) {
    this.target = target;

    View view;
    target.et_article_content = Utils.findRequiredViewAsType(source, R.id.et_article_content, "field 'et_article_content'", RichEditText.class);
    target.tv_content_size = Utils.findRequiredViewAsType(source, R.id.tv_content_size, "field 'tv_content_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_create_article, "method 'onViewClick'");
    createArticleView = view;
    // The debouncing listener drops taps that arrive before the main thread has handled the
    // previous one, so a fast double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_text, "method 'onViewClick'");
    clearTextView = view;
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
    ImportTxtFragment target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_article_content = null;
    target.tv_content_size = null;

    createArticleView.setOnClickListener(null);
    createArticleView = null;
    clearTextView.setOnClickListener(null);
    clearTextView = null;
  }
}
