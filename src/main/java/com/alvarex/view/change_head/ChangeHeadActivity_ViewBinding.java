/*
 * Assigns ChangeHeadActivity's title, back button, both ImageViews and the enter button by id from
 * a root view, and unbind nulls them. The plain fields of that activity, such as the upload state,
 * are not touched.
 */
package com.alvarex.view.change_head;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class ChangeHeadActivity_ViewBinding implements Unbinder {
  private ChangeHeadActivity target;

  @UiThread
  public ChangeHeadActivity_ViewBinding(ChangeHeadActivity target) {
    // Uses the decor view as the root so ids anywhere in the activity's window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeHeadActivity_ViewBinding(ChangeHeadActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the view is absent or of the wrong type.
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.card_img = Utils.findRequiredViewAsType(source, R.id.card_img, "field 'card_img'", ImageView.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
    target.enter_bt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enter_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeHeadActivity target = this.target;
    // Calling unbind twice throws. The target is cleared first so the binder releases the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tv = null;
    target.back_bt = null;
    target.card_img = null;
    target.head_img = null;
    target.enter_bt = null;
  }
}
