/*
 * Connects ArticleMaterialFragment to its inflated layout. The constructor fills the tab and pager
 * fields and wires the assist editor button, and unbind reverses all of it.
 */
package com.elsaria.writing.pad.huawei.article.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class ArticleMaterialFragment_ViewBinding implements Unbinder {
  private ArticleMaterialFragment target;

  private View viewAssistEditor;

  @UiThread
  public ArticleMaterialFragment_ViewBinding(final ArticleMaterialFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and it names the field in the message.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_assist_editor, "method 'onViewClick'");
    viewAssistEditor = view;
    // Debouncing drops a second click that arrives before the first one has been handled.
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
    ArticleMaterialFragment target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.vp_content = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    viewAssistEditor.setOnClickListener(null);
    viewAssistEditor = null;
  }
}
