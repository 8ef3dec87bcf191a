/*
 * Connects SystemFragment to its layout. The constructor looks up each view by id into the
 * fragment's fields and attaches debounced click listeners, and every one of them calls
 * widgetClick. The clickable views are also kept in this object's own fields, so unbind can remove
 * their listeners after it clears the fragment's references. The required lookups fail when an id
 * is missing or has the wrong type, so the layout must contain every id used here.
 */
package com.elsaria.writing.pad.huawei.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class SystemFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null so that a second call can be
   * detected.
   */
  private SystemFragment target;

  private View viewSwitchHotSearchType;

  private View viewCommit;

  private View viewImageCacheSize;

  @UiThread
  public SystemFragment_ViewBinding(final SystemFragment target, View source) {
    this.target = target;

    View view;
    target.tv_switch_hot_search_type = Utils.findRequiredViewAsType(source, R.id.tv_switch_hot_search_type, "field 'tv_switch_hot_search_type'", TextView.class);
    // The switch icon is both a field and a click target. It is looked up once as a plain View,
    // cast for the fragment's field and kept here for later listener removal.
    view = Utils.findRequiredView(source, R.id.iv_switch_hot_search_type, "field 'iv_switch_hot_search_type' and method 'widgetClick'");
    target.iv_switch_hot_search_type = Utils.castView(view, R.id.iv_switch_hot_search_type, "field 'iv_switch_hot_search_type'", ImageView.class);
    viewSwitchHotSearchType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.rg_hotspot_sort = Utils.findRequiredViewAsType(source, R.id.rg_hotspot_sort, "field 'rg_hotspot_sort'", RadioGroup.class);
    target.rb_hotspot_time = Utils.findRequiredViewAsType(source, R.id.rb_hotspot_time, "field 'rb_hotspot_time'", RadioButton.class);
    target.rb_hotspot_hot = Utils.findRequiredViewAsType(source, R.id.rb_hotspot_hot, "field 'rb_hotspot_hot'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'widgetClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.tv_image_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_image_cache_size, "field 'tv_image_cache_size'", TextView.class);
    // The cache row has no field in the fragment; it is held here only so its listener can be
    // cleared.
    view = Utils.findRequiredView(source, R.id.rl_image_cache_size, "method 'widgetClick'");
    viewImageCacheSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemFragment target = this.target;
    // A second unbind throws instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_switch_hot_search_type = null;
    target.iv_switch_hot_search_type = null;
    target.rg_hotspot_sort = null;
    target.rb_hotspot_time = null;
    target.rb_hotspot_hot = null;
    target.btn_commit = null;
    target.tv_image_cache_size = null;

    // Each listener captures the fragment, so removing it stops the view from holding the fragment
    // after unbinding.
    viewSwitchHotSearchType.setOnClickListener(null);
    viewSwitchHotSearchType = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewImageCacheSize.setOnClickListener(null);
    viewImageCacheSize = null;
  }
}
