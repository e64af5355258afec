/*
 * Fills FloorActivity's annotated view fields by looking up each id under a root view, and sets
 * them back to null on unbind. The one-argument constructor uses the activity's window decor view
 * as the root, so the content view must already be set. Each lookup needs the id to be present
 * with the declared type. Unbinding is allowed once, and a second call throws.
 */
package com.alvarex.load_unload_service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.alvarex.driver.R;

public class FloorActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind, which marks the bindings as cleared.
   */
  private FloorActivity target;

  @UiThread
  public FloorActivity_ViewBinding(FloorActivity target) {
    // Looks up views in the whole window, so this must run after the activity's content view
    // exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FloorActivity_ViewBinding(FloorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv03, "field 'tv03'", TextView.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv04, "field 'tv04'", TextView.class);
    target.tv05 = Utils.findRequiredViewAsType(source, R.id.tv05, "field 'tv05'", TextView.class);
    target.tv06 = Utils.findRequiredViewAsType(source, R.id.tv06, "field 'tv06'", TextView.class);
    target.tv07 = Utils.findRequiredViewAsType(source, R.id.tv07, "field 'tv07'", TextView.class);
    target.tv08 = Utils.findRequiredViewAsType(source, R.id.tv08, "field 'tv08'", TextView.class);
    target.tv09 = Utils.findRequiredViewAsType(source, R.id.tv09, "field 'tv09'", TextView.class);
    target.tv01_no = Utils.findRequiredViewAsType(source, R.id.tv01_no, "field 'tv01_no'", TextView.class);
    target.tv02_no = Utils.findRequiredViewAsType(source, R.id.tv02_no, "field 'tv02_no'", TextView.class);
    target.tv03_no = Utils.findRequiredViewAsType(source, R.id.tv03_no, "field 'tv03_no'", TextView.class);
    target.tv04_no = Utils.findRequiredViewAsType(source, R.id.tv04_no, "field 'tv04_no'", TextView.class);
    target.tv05_no = Utils.findRequiredViewAsType(source, R.id.tv05_no, "field 'tv05_no'", TextView.class);
    target.tv06_no = Utils.findRequiredViewAsType(source, R.id.tv06_no, "field 'tv06_no'", TextView.class);
    target.tv07_no = Utils.findRequiredViewAsType(source, R.id.tv07_no, "field 'tv07_no'", TextView.class);
    target.tv08_no = Utils.findRequiredViewAsType(source, R.id.tv08_no, "field 'tv08_no'", TextView.class);
    target.tv09_no = Utils.findRequiredViewAsType(source, R.id.tv09_no, "field 'tv09_no'", TextView.class);
    target.center_bt = Utils.findRequiredViewAsType(source, R.id.center_bt, "field 'center_bt'", Button.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.no_hava_elevator_rb = Utils.findRequiredViewAsType(source, R.id.no_hava_elevator_rb, "field 'no_hava_elevator_rb'", RadioButton.class);
    target.hava_elevator_rb = Utils.findRequiredViewAsType(source, R.id.hava_elevator_rb, "field 'hava_elevator_rb'", RadioButton.class);
    // Both flexbox containers are bound, although FloorActivity itself tells them apart only by
    // comparing ids.
    target.flexbox_no = Utils.findRequiredViewAsType(source, R.id.flexbox_no, "field 'flexbox_no'", FlexboxLayout.class);
    target.flexbox = Utils.findRequiredViewAsType(source, R.id.flexbox, "field 'flexbox'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorActivity target = this.target;
    // A second unbind fails here instead of silently writing to fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the activity is no longer referenced by this
    // binding.
    this.target = null;

    // Every bound field goes back to null, so the activity holds no view references after this.
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.tv07 = null;
    target.tv08 = null;
    target.tv09 = null;
    target.tv01_no = null;
    target.tv02_no = null;
    target.tv03_no = null;
    target.tv04_no = null;
    target.tv05_no = null;
    target.tv06_no = null;
    target.tv07_no = null;
    target.tv08_no = null;
    target.tv09_no = null;
    target.center_bt = null;
    target.back_bt = null;
    target.ll_tv = null;
    target.no_hava_elevator_rb = null;
    target.hava_elevator_rb = null;
    target.flexbox_no = null;
    target.flexbox = null;
  }
}
