/*
 * Connects each view field of SendGoodsHistoryDetailActivity to the view with the matching id, and
 * can clear those fields again. One constructor uses the activity's decor view as the search root,
 * and the other searches any root it is given. Every lookup is required, so a layout missing any
 * of the sixteen ids fails at bind time. unbind breaks the link and may run only once.
 */
package com.alvarex.send_goods_history;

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

public class SendGoodsHistoryDetailActivity_ViewBinding implements Unbinder {
 private SendGoodsHistoryDetailActivity target;

 /**
  * Searches the whole window, so each bound id may sit anywhere in the activity's layout.
  */
 @UiThread
 public SendGoodsHistoryDetailActivity_ViewBinding(SendGoodsHistoryDetailActivity target) {
 this(target, target.getWindow().getDecorView());
 }

 @UiThread
 public SendGoodsHistoryDetailActivity_ViewBinding(SendGoodsHistoryDetailActivity target, View source) {
 this.target = target;

 // The required lookup throws if the id is missing or the view is not of the given class; the
 // quoted field name goes into that error message.
 target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
 target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
 target.start_tv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'start_tv'", TextView.class);
 target.end_tv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'end_tv'", TextView.class);
 target.car_length_type = Utils.findRequiredViewAsType(source, R.id.car_length_type, "field 'car_length_type'", TextView.class);
 target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
 target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
 target.goodsName_tv = Utils.findRequiredViewAsType(source, R.id.goodsName_tv, "field 'goodsName_tv'", TextView.class);
 target.loadWays_tv = Utils.findRequiredViewAsType(source, R.id.loadWays_tv, "field 'loadWays_tv'", TextView.class);
 // mobile_view is a plain View field, so the untyped lookup is enough.
 target.mobile_view = Utils.findRequiredView(source, R.id.mobile_view, "field 'mobile_view'");
 target.order_tv = Utils.findRequiredViewAsType(source, R.id.order_tv, "field 'order_tv'", TextView.class);
 target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
 target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
 target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
 target.center_bt = Utils.findRequiredViewAsType(source, R.id.center_bt, "field 'center_bt'", Button.class);
 target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
 }

 /**
  * Subclasses that override unbind must call this version.
  */
 @Override
 @CallSuper
 public void unbind() {
 SendGoodsHistoryDetailActivity target = this.target;
 // After the first call target is null, so a second unbind throws here.
 if (target == null) throw new IllegalStateException("Bindings already cleared.");
 // Cleared before the fields so that the binding no longer holds the activity.
 this.target = null;

 // Nulling every field drops the activity's references to its views.
 target.back_bt = null;
 target.ll_tv = null;
 target.start_tv = null;
 target.end_tv = null;
 target.car_length_type = null;
 target.remark_tv = null;
 target.name_tv = null;
 target.goodsName_tv = null;
 target.loadWays_tv = null;
 target.mobile_view = null;
 target.order_tv = null;
 target.order_num = null;
 target.order_time = null;
 target.header_img = null;
 target.center_bt = null;
 target.time_tv = null;
 }
}
