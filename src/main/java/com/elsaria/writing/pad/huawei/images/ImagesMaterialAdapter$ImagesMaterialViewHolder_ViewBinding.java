/*
 * Connects an ImagesMaterialAdapter.ImagesMaterialViewHolder to its section title and nested grid
 * list. The constructor finds both views under the row view. unbind drops the references.
 */
package com.elsaria.writing.pad.huawei.images;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class ImagesMaterialAdapter$ImagesMaterialViewHolder_ViewBinding implements Unbinder {
  private ImagesMaterialAdapter.ImagesMaterialViewHolder target;

  @UiThread
  public ImagesMaterialAdapter$ImagesMaterialViewHolder_ViewBinding(
      ImagesMaterialAdapter.ImagesMaterialViewHolder target, View source) {
    this.target = target;

    // Both lookups throw when the id is missing or the view has another type.
    target.rv_list_content = Utils.findRequiredViewAsType(source, R.id.rv_list_content, "field 'rv_list_content'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesMaterialAdapter.ImagesMaterialViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.rv_list_content = null;
    target.tv_title = null;
  }
}
