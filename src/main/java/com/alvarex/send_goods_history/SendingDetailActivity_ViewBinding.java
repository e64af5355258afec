/*
 * Connects each view field of the goods posting detail activity to its view in the layout, and
 * unbind later disconnects them. Lookups start from the given root or, in the one-argument
 * constructor, from the window's decor view. That view holds the layout only once the content view
 * is set.
 */
package com.alvarex.send_goods_history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class SendingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on this to reject a second call.
   */
  private SendingDetailActivity target;

  @UiThread
  public SendingDetailActivity_ViewBinding(SendingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendingDetailActivity_ViewBinding(SendingDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under source or the view has
    // another class. Keep these ids and classes in step with the @BindView fields of the activity.
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.start_tv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'start_tv'", TextView.class);
    target.end_tv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'end_tv'", TextView.class);
    target.goodsName_tv = Utils.findRequiredViewAsType(source, R.id.goodsName_tv, "field 'goodsName_tv'", TextView.class);
    target.loadWays_tv = Utils.findRequiredViewAsType(source, R.id.loadWays_tv, "field 'loadWays_tv'", TextView.class);
    target.car_length_type = Utils.findRequiredViewAsType(source, R.id.car_length_type, "field 'car_length_type'", TextView.class);
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.rela_delete = Utils.findRequiredViewAsType(source, R.id.rela_delete, "field 'rela_delete'", RelativeLayout.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.see_tv = Utils.findRequiredViewAsType(source, R.id.see_tv, "field 'see_tv'", TextView.class);
    target.rela_refresh = Utils.findRequiredViewAsType(source, R.id.rela_refresh, "field 'rela_refresh'", RelativeLayout.class);
    target.tv_f = Utils.findRequiredViewAsType(source, R.id.tv_f, "field 'tv_f'", TextView.class);
    target.tv_t = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tv_t'", TextView.class);
    target.pay_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'pay_type_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendingDetailActivity target = this.target;
    // Calling unbind a second time throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field of the activity is null, so any later code that touches them,
    // such as a late network callback, would fail with a null pointer.
    target.ll_tv = null;
    target.back_bt = null;
    target.start_tv = null;
    target.end_tv = null;
    target.goodsName_tv = null;
    target.loadWays_tv = null;
    target.car_length_type = null;
    target.remark_tv = null;
    target.header_img = null;
    target.name_tv = null;
    target.rela_delete = null;
    target.num_tv = null;
    target.see_tv = null;
    target.rela_refresh = null;
    target.tv_f = null;
    target.tv_t = null;
    target.pay_type_tv = null;
    target.price_tv = null;
  }
}
