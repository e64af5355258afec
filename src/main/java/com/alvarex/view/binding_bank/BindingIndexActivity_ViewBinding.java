/*
 * Fills BindingIndexActivity's @BindView fields from a root view by id, and unbind nulls them
 * again. The card number field is cast to the custom BandCardEditText type, and the two delete
 * targets stay plain Views.
 */
package com.alvarex.view.binding_bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.tool.BandCardEditText;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class BindingIndexActivity_ViewBinding implements Unbinder {
  private BindingIndexActivity target;

  @UiThread
  public BindingIndexActivity_ViewBinding(BindingIndexActivity target) {
    // The decor view serves as the search root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingIndexActivity_ViewBinding(BindingIndexActivity target, View source) {
    this.target = target;

    // The lookup fails with the quoted field name if the view is missing or is not a
    // BandCardEditText.
    target.bank_num_edit = Utils.findRequiredViewAsType(source, R.id.bank_num_edit, "field 'bank_num_edit'", BandCardEditText.class);
    target.bank_name_edit = Utils.findRequiredViewAsType(source, R.id.bank_name_edit, "field 'bank_name_edit'", EditText.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.next_bt = Utils.findRequiredViewAsType(source, R.id.next_bt, "field 'next_bt'", Button.class);
    // findRequiredView skips the type cast because the fields are declared as plain View.
    target.delete_num = Utils.findRequiredView(source, R.id.delete_num, "field 'delete_num'");
    target.delete_name = Utils.findRequiredView(source, R.id.delete_name, "field 'delete_name'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingIndexActivity target = this.target;
    // A repeated unbind throws, and the target is cleared before the fields so no activity
    // reference remains.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank_num_edit = null;
    target.bank_name_edit = null;
    target.ll_tv = null;
    target.back_bt = null;
    target.next_bt = null;
    target.delete_num = null;
    target.delete_name = null;
  }
}
