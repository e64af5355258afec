/*
 * Fills BindingFromActivity's @BindView fields by looking up each id in a root view and casting it
 * to the declared widget type. unbind releases them again. The activity's fields are
 * package-private so this class can assign them directly.
 */
package com.alvarex.view.binding_bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class BindingFromActivity_ViewBinding implements Unbinder {
  private BindingFromActivity target;

  @UiThread
  public BindingFromActivity_ViewBinding(BindingFromActivity target) {
    // With no root given, the window's decor view is used, so every id is searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingFromActivity_ViewBinding(BindingFromActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type, and the
    // quoted field name appears in that error.
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.bank_name_tv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bank_name_tv'", TextView.class);
    target.bank_num_tv = Utils.findRequiredViewAsType(source, R.id.bank_num_tv, "field 'bank_num_tv'", TextView.class);
    target.agree_check = Utils.findRequiredViewAsType(source, R.id.agree_check, "field 'agree_check'", CheckBox.class);
    target.enter_bt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enter_bt'", Button.class);
    target.user_phone_edit = Utils.findRequiredViewAsType(source, R.id.user_phone_edit, "field 'user_phone_edit'", EditText.class);
    target.user_card_edit = Utils.findRequiredViewAsType(source, R.id.user_card_edit, "field 'user_card_edit'", EditText.class);
    target.user_name_edit = Utils.findRequiredViewAsType(source, R.id.user_name_edit, "field 'user_name_edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingFromActivity target = this.target;
    // A second unbind throws instead of silently succeeding. The target reference is dropped
    // first, so the binder no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the view hierarchy held by the activity.
    target.ll_tv = null;
    target.back_bt = null;
    target.bank_name_tv = null;
    target.bank_num_tv = null;
    target.agree_check = null;
    target.enter_bt = null;
    target.user_phone_edit = null;
    target.user_card_edit = null;
    target.user_name_edit = null;
  }
}
