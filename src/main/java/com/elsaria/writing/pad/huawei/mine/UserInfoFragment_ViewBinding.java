/*
 * Connects UserInfoFragment to its layout. The constructor fills the header image, seven text
 * views and four LinearLayout rows from the source view. It sets debounced click listeners on
 * eight views, and each listener routes to widgetClick. Four of these views are the rows that are
 * also fields, and four are rl_ rows that exist only as click targets. Each clickable view is kept
 * here as well. unbind first nulls the fragment's view fields, then removes and drops every
 * listener. Every lookup is required, so a layout without one of these ids fails at binding.
 */
package com.elsaria.writing.pad.huawei.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which throws if it is already null.
   */
  private UserInfoFragment target;

  /**
   * These fields hold the click targets only so unbind can remove their listeners. Each is
   * non-null once the constructor finishes.
   */
  private View viewWeixin;

  private View viewHuawei;

  private View viewPhone;

  private View viewEmail;

  private View viewHeader;

  private View viewGender;

  private View viewNickname;

  private View viewRegion;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.tv_huawei = Utils.findRequiredViewAsType(source, R.id.tv_huawei, "field 'tv_huawei'", TextView.class);
    target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
    // Each of the four contact rows is looked up once, cast into the fragment's LinearLayout field
    // and kept here for its listener.
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'll_weixin' and method 'widgetClick'");
    target.ll_weixin = Utils.castView(view, R.id.ll_weixin, "field 'll_weixin'", LinearLayout.class);
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_huawei, "field 'll_huawei' and method 'widgetClick'");
    target.ll_huawei = Utils.castView(view, R.id.ll_huawei, "field 'll_huawei'", LinearLayout.class);
    viewHuawei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'll_phone' and method 'widgetClick'");
    target.ll_phone = Utils.castView(view, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "field 'll_email' and method 'widgetClick'");
    target.ll_email = Utils.castView(view, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // The header, gender, nickname and region rows have no fields in the fragment. A missing id
    // still throws here, with a message that names only the method.
    view = Utils.findRequiredView(source, R.id.rl_header, "method 'widgetClick'");
    viewHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'widgetClick'");
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'widgetClick'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_region, "method 'widgetClick'");
    viewRegion = view;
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
    UserInfoFragment target = this.target;
    // Guards against a second unbind, because the fields below would already be cleared and the
    // listener views already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first, so it no longer holds the views once unbinding is
    // done.
    target.iv_user_header = null;
    target.tv_nickname = null;
    target.tv_gender = null;
    target.tv_phone = null;
    target.tv_email = null;
    target.tv_region = null;
    target.tv_huawei = null;
    target.tv_weixin = null;
    target.ll_weixin = null;
    target.ll_huawei = null;
    target.ll_phone = null;
    target.ll_email = null;

    // Each listener captures the fragment, so removing it drops the view's reference to the
    // fragment.
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewHuawei.setOnClickListener(null);
    viewHuawei = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewHeader.setOnClickListener(null);
    viewHeader = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewRegion.setOnClickListener(null);
    viewRegion = null;
  }
}
