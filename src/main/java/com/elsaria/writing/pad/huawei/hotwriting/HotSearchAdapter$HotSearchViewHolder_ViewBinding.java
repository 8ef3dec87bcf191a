/*
 * ButterKnife binding for the hot-search row holder. The constructor looks up four required views
 * in the row and assigns them to the holder's fields, and unbind clears those fields again. unbind
 * can run only once per binding, because the first call drops the target.
 */
package com.elsaria.writing.pad.huawei.hotwriting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class HotSearchAdapter$HotSearchViewHolder_ViewBinding implements Unbinder {
  private HotSearchAdapter.HotSearchViewHolder target;

  @UiThread
  public HotSearchAdapter$HotSearchViewHolder_ViewBinding(HotSearchAdapter.HotSearchViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks the id or holds a different view type there, so
    // the layout must contain all four views.
    target.tv_hot_title = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tv_hot_title'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tvRanking, "field 'tvRanking'", TextView.class);
    target.tv_hot_sore = Utils.findRequiredViewAsType(source, R.id.tv_hot_sore, "field 'tv_hot_sore'", TextView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchAdapter.HotSearchViewHolder target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hot_title = null;
    target.tvRanking = null;
    target.tv_hot_sore = null;
    target.iv_edit = null;
  }
}
