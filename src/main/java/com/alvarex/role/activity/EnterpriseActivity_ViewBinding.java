/*
 * Connects EnterpriseActivity's @BindView fields to the views of its layout in the ButterKnife
 * way. The constructor looks up each id in a source view and assigns the result, and unbind later
 * sets every field back to null.
 */
package com.alvarex.role.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class EnterpriseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which lets unbind detect a second call.
   */
  private EnterpriseActivity target;

  @UiThread
  public EnterpriseActivity_ViewBinding(EnterpriseActivity target) {
    // With no explicit view, the binding searches the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseActivity_ViewBinding(EnterpriseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and names
    // the field in the message.
    target.busiLicense_img = Utils.findRequiredViewAsType(source, R.id.busiLicense_img, "field 'busiLicense_img'", ImageView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    // ll_top is declared as a plain View, so no type check is needed.
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.card_obverse_img = Utils.findRequiredViewAsType(source, R.id.card_obverse_img, "field 'card_obverse_img'", ImageView.class);
    target.card_reverse_img = Utils.findRequiredViewAsType(source, R.id.card_reverse_img, "field 'card_reverse_img'", ImageView.class);
    target.name_edit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'name_edit'", EditText.class);
    target.card_number = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'card_number'", EditText.class);
    target.enter_bt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enter_bt'", Button.class);
    target.enterprise_code = Utils.findRequiredViewAsType(source, R.id.enterprise_code, "field 'enterprise_code'", EditText.class);
    target.enterprise_name = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterprise_name'", EditText.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseActivity target = this.target;
    // A second unbind finds target already null and fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding its views after unbinding.
    target.busiLicense_img = null;
    target.back_bt = null;
    target.ll_tv = null;
    target.ll_top = null;
    target.card_obverse_img = null;
    target.card_reverse_img = null;
    target.name_edit = null;
    target.card_number = null;
    target.enter_bt = null;
    target.enterprise_code = null;
    target.enterprise_name = null;
    target.head_img = null;
  }
}
