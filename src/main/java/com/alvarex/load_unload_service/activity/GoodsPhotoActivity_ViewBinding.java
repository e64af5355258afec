/*
 * Fills GoodsPhotoActivity's annotated view fields by id lookups under a root view, and sets them
 * back to null on unbind. Using the window decor view as the root means the content view must
 * already be set. Each id must be present with the declared type, or the lookup throws. Unbinding
 * a second time throws.
 */
package com.alvarex.load_unload_service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class GoodsPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind.
   */
  private GoodsPhotoActivity target;

  @UiThread
  public GoodsPhotoActivity_ViewBinding(GoodsPhotoActivity target) {
    // Uses the whole window as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsPhotoActivity_ViewBinding(GoodsPhotoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type.
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv03, "field 'tv03'", TextView.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv04, "field 'tv04'", TextView.class);
    target.remarks_edit = Utils.findRequiredViewAsType(source, R.id.remarks_edit, "field 'remarks_edit'", EditText.class);
    target.add_bt = Utils.findRequiredViewAsType(source, R.id.add_bt, "field 'add_bt'", Button.class);
    target.img_linear = Utils.findRequiredViewAsType(source, R.id.img_linear, "field 'img_linear'", LinearLayout.class);
    target.enter_bt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enter_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsPhotoActivity target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity keeps no view references after this point.
    target.back_bt = null;
    target.ll_tv = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.remarks_edit = null;
    target.add_bt = null;
    target.img_linear = null;
    target.enter_bt = null;
  }
}
