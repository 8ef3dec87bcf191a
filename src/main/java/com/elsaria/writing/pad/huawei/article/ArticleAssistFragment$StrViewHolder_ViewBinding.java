/*
 * Binds the single text view of an ArticleAssistFragment keyword row. The constructor finds
 * tv_content in the row view and stores it in the holder, and unbind clears it. unbind nulls the
 * stored target first, so a second call throws IllegalStateException.
 */
package com.elsaria.writing.pad.huawei.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class ArticleAssistFragment$StrViewHolder_ViewBinding implements Unbinder {
  private ArticleAssistFragment.StrViewHolder target;

  @UiThread
  public ArticleAssistFragment$StrViewHolder_ViewBinding(ArticleAssistFragment.StrViewHolder target,
      View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAssistFragment.StrViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
  }
}
