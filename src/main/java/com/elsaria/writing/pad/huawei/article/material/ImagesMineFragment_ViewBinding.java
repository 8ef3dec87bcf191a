/*
 * Binds ImagesMineFragment's refresh layout, grid and bottom bar to its layout. It also routes the
 * cancel and delete buttons to the fragment's onViewClick, which tells them apart by view id.
 * unbind clears the three fields and both listeners, and it may run only once.
 */
package com.elsaria.writing.pad.huawei.article.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsaria.writing.pad.huawei.R;

public class ImagesMineFragment_ViewBinding implements Unbinder {
  private ImagesMineFragment target;

  private View viewCancelLong;

  private View viewImgsDelete;

  @UiThread
  public ImagesMineFragment_ViewBinding(final ImagesMineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view type does not match, and it names the
    // field or method in the message.
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.rl_bottom_content = Utils.findRequiredViewAsType(source, R.id.rl_bottom_content, "field 'rl_bottom_content'", RelativeLayout.class);
    // Both buttons share one handler through separate debounced listeners, so a quick double tap
    // on delete is handled only once.
    view = Utils.findRequiredView(source, R.id.tv_cancel_long, "method 'onViewClick'");
    viewCancelLong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Kept in a field so unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.tv_imgs_delete, "method 'onViewClick'");
    viewImgsDelete = view;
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
    ImagesMineFragment target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srf_layout = null;
    target.rv_content = null;
    target.rl_bottom_content = null;

    viewCancelLong.setOnClickListener(null);
    viewCancelLong = null;
    viewImgsDelete.setOnClickListener(null);
    viewImgsDelete = null;
  }
}
