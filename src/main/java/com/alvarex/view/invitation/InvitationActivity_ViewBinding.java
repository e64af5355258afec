/*
 * Looks up InvitationActivity's header, both total text views, the VerticalBannerView ticker, the
 * rule text and the invite button by id, and clears all of them on unbind.
 */
package com.alvarex.view.invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.library.VerticalBannerView;
import com.alvarex.driver.R;

/**
 * Binds the invitation screen's header, totals, reward ticker and buttons.
 */
public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // The decor view is searched, so the activity's content view must be set before this runs, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target, View source) {
    this.target = target;

    // ll_top accepts any View. The others are type-checked, and a missing or wrong view throws
    // with the quoted field name.
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.obtained_tv = Utils.findRequiredViewAsType(source, R.id.obtained_tv, "field 'obtained_tv'", TextView.class);
    target.people_num_tv = Utils.findRequiredViewAsType(source, R.id.people_num_tv, "field 'people_num_tv'", TextView.class);
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", VerticalBannerView.class);
    target.rule_tv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'rule_tv'", TextView.class);
    target.invite_bt = Utils.findRequiredViewAsType(source, R.id.invite_bt, "field 'invite_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationActivity target = this.target;
    // target is cleared on the first unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.ll_tv = null;
    target.back_bt = null;
    target.obtained_tv = null;
    target.people_num_tv = null;
    target.banner_view = null;
    target.rule_tv = null;
    target.invite_bt = null;
  }
}
