/*
 * Butter Knife binding class for EvaluteDriverActivity. It finds each view the activity marks with
 * @BindView, including the radio group and its three buttons, the comment box and the `linear`
 * container, and stores it in the activity's field. unbind sets all those fields back to null. The
 * one-argument constructor uses the activity window's decor view as the search root. The
 * two-argument constructor can search any given view tree. A binding can be unbound only once,
 * because the second call finds its target already cleared and throws IllegalStateException.
 */
package com.alvarex.view.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class EvaluteDriverActivity_ViewBinding implements Unbinder {
  private EvaluteDriverActivity target;

  @UiThread
  public EvaluteDriverActivity_ViewBinding(EvaluteDriverActivity target) {
    // Delegates to the two-argument constructor with the window's decor view, so every id in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluteDriverActivity_ViewBinding(EvaluteDriverActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field when the id is absent or the view
    // has a different type.
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.evaluate_rg = Utils.findRequiredViewAsType(source, R.id.evaluate_rg, "field 'evaluate_rg'", RadioGroup.class);
    target.evaluate_rb_praise = Utils.findRequiredViewAsType(source, R.id.evaluate_rb_praise, "field 'evaluate_rb_praise'", RadioButton.class);
    target.evaluate_rb_bad = Utils.findRequiredViewAsType(source, R.id.evaluate_rb_bad, "field 'evaluate_rb_bad'", RadioButton.class);
    target.evaluate_rb_secondary = Utils.findRequiredViewAsType(source, R.id.evaluate_rb_secondary, "field 'evaluate_rb_secondary'", RadioButton.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.enter_bt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enter_bt'", Button.class);
    target.evalute_edit = Utils.findRequiredViewAsType(source, R.id.evalute_edit, "field 'evalute_edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluteDriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before the fields are, so a second unbind throws instead
    // of clearing them again.
    this.target = null;

    target.back_bt = null;
    target.ll_tv = null;
    target.linear = null;
    target.evaluate_rg = null;
    target.evaluate_rb_praise = null;
    target.evaluate_rb_bad = null;
    target.evaluate_rb_secondary = null;
    target.head_img = null;
    target.address_tv = null;
    target.name_tv = null;
    target.enter_bt = null;
    target.evalute_edit = null;
  }
}
