/*
 * Binds tv_tip_title and tv_content from the row view into a TipArticleViewHolder, and unbind
 * drops both references. Each lookup throws when its view is missing or is not a TextView.
 */
package com.elsaria.writing.pad.huawei.myarticle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class TipArticleAdapter$TipArticleViewHolder_ViewBinding implements Unbinder {
  private TipArticleAdapter.TipArticleViewHolder target;

  @UiThread
  public TipArticleAdapter$TipArticleViewHolder_ViewBinding(TipArticleAdapter.TipArticleViewHolder target,
      View source) {
    this.target = target;

    target.tv_tip_title = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tv_tip_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipArticleAdapter.TipArticleViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip_title = null;
    target.tv_content = null;
  }
}
