/*
 * Connects a UserVipActivity to its layout. The constructor looks up each required view by id in
 * the source view and stores it into the activity's fields. It attaches debounced click listeners,
 * and every one of them forwards to the activity's single onViewClick handler. The six clickable
 * views are also kept in fields of this object so that unbind can detach their listeners later.
 * unbind may run once: afterwards the activity's bound fields are null, and a second call throws
 * IllegalStateException.
 */
package com.elsaria.writing.pad.huawei.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.widget.MyViewPager;

public class UserVipActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how unbind detects a repeated call.
   */
  private UserVipActivity target;

  /**
   * Kept apart from the activity's own rl_update_vip field because unbind nulls that field and
   * still has to reach the view to remove its listener.
   */
  private View viewUpdateVip;

  private View viewPayVip;

  /**
   * tv_service_info, tv_mianze, iv_back and tv_custom_log have no field on the activity, so these
   * references are the only handle unbind has on their listeners.
   */
  private View viewServiceInfo;

  private View viewMianze;

  private View viewBack;

  private View viewCustomLog;

  @UiThread
  public UserVipActivity_ViewBinding(final UserVipActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. Each one is found once, cast into the activity field where
    // one exists, and given a listener.
    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, so a layout change must keep every id and type listed here.
    target.stlLayout = Utils.findRequiredViewAsType(source, R.id.stlLayout, "field 'stlLayout'", SlidingTabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", MyViewPager.class);
    target.rg_pay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rg_pay'", RadioGroup.class);
    target.rb_wx_pay = Utils.findRequiredViewAsType(source, R.id.rb_wx_pay, "field 'rb_wx_pay'", RadioButton.class);
    target.rb_ali_pay = Utils.findRequiredViewAsType(source, R.id.rb_ali_pay, "field 'rb_ali_pay'", RadioButton.class);
    target.rb_huawei_pay = Utils.findRequiredViewAsType(source, R.id.rb_huawei_pay, "field 'rb_huawei_pay'", RadioButton.class);
    // view_01 and view_02 are bound as plain View, so no type check is made for them.
    target.view_01 = Utils.findRequiredView(source, R.id.view_01, "field 'view_01'");
    target.view_02 = Utils.findRequiredView(source, R.id.view_02, "field 'view_02'");
    target.rl_pay_vip = Utils.findRequiredViewAsType(source, R.id.rl_pay_vip, "field 'rl_pay_vip'", FrameLayout.class);
    // The description names both the field and the handler; it only appears in the exception
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_update_vip, "field 'rl_update_vip' and method 'onViewClick'");
    target.rl_update_vip = Utils.castView(view, R.id.rl_update_vip, "field 'rl_update_vip'", FrameLayout.class);
    viewUpdateVip = view;
    // Debouncing ignores a repeat click that arrives before the first has been handled, so a quick
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_vip, "field 'tv_pay_vip' and method 'onViewClick'");
    target.tv_pay_vip = Utils.castView(view, R.id.tv_pay_vip, "field 'tv_pay_vip'", TextView.class);
    viewPayVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound for its click only. The activity tells these views apart by the view passed to
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.tv_service_info, "method 'onViewClick'");
    viewServiceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mianze, "method 'onViewClick'");
    viewMianze = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_log, "method 'onViewClick'");
    viewCustomLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views, which makes any second call
    // fail at the null check.
    UserVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field set in the constructor so the activity stops referencing the
    // views.
    target.stlLayout = null;
    target.vp_content = null;
    target.rg_pay = null;
    target.rb_wx_pay = null;
    target.rb_ali_pay = null;
    target.rb_huawei_pay = null;
    target.view_01 = null;
    target.view_02 = null;
    target.rl_pay_vip = null;
    target.rl_update_vip = null;
    target.tv_pay_vip = null;

    // The anonymous listeners capture target, so clearing them breaks the link from the views back
    // to the activity.
    viewUpdateVip.setOnClickListener(null);
    viewUpdateVip = null;
    viewPayVip.setOnClickListener(null);
    viewPayVip = null;
    viewServiceInfo.setOnClickListener(null);
    viewServiceInfo = null;
    viewMianze.setOnClickListener(null);
    viewMianze = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCustomLog.setOnClickListener(null);
    viewCustomLog = null;
  }
}
