/*
 * Connects each annotated view field of DedicatedLineCompanyActivity to its view in a layout and
 * later clears them. The one-argument constructor searches the activity's window decor view, and
 * the two-argument one searches any given root. Both store the activity so unbind knows what to
 * clear. Each lookup uses ButterKnife's required-view helpers, which throw an exception naming the
 * field when an id is missing or the view has the wrong type, so the layout must contain all 22
 * ids.
 */
package com.alvarex.view.logistics_dedicated_line.dedicated_line;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class DedicatedLineCompanyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and nulled by unbind so that a second unbind can be
   * detected.
   */
  private DedicatedLineCompanyActivity target;

  @UiThread
  public DedicatedLineCompanyActivity_ViewBinding(DedicatedLineCompanyActivity target) {
    // Delegates with the decor view as the root, so it has to run after the activity's content
    // view is in place or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DedicatedLineCompanyActivity_ViewBinding(DedicatedLineCompanyActivity target,
      View source) {
    this.target = target;

    // Fields declared as plain View (ll_top, medal_view and the four clickable rows) skip the type
    // check; every other lookup is checked against the declared class.
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.company_icon = Utils.findRequiredViewAsType(source, R.id.company_icon, "field 'company_icon'", ImageView.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.popularity_tv = Utils.findRequiredViewAsType(source, R.id.popularity_tv, "field 'popularity_tv'", TextView.class);
    target.medal_view = Utils.findRequiredView(source, R.id.medal_view, "field 'medal_view'");
    target.dedicated_line_linear = Utils.findRequiredViewAsType(source, R.id.dedicated_line_linear, "field 'dedicated_line_linear'", LinearLayout.class);
    target.company_introduce_linear = Utils.findRequiredViewAsType(source, R.id.company_introduce_linear, "field 'company_introduce_linear'", LinearLayout.class);
    target.company_introduce_tv = Utils.findRequiredViewAsType(source, R.id.company_introduce_tv, "field 'company_introduce_tv'", TextView.class);
    target.company_photo_linear = Utils.findRequiredViewAsType(source, R.id.company_photo_linear, "field 'company_photo_linear'", LinearLayout.class);
    // Bound as a LinearLayout, so the element with this id must be a LinearLayout or a subclass,
    // whatever its name suggests.
    target.company_photo_scrollView = Utils.findRequiredViewAsType(source, R.id.company_photo_scrollView, "field 'company_photo_scrollView'", LinearLayout.class);
    target.company_service_linear = Utils.findRequiredViewAsType(source, R.id.company_service_linear, "field 'company_service_linear'", LinearLayout.class);
    target.company_service_tv = Utils.findRequiredViewAsType(source, R.id.company_service_tv, "field 'company_service_tv'", TextView.class);
    target.company_contact_linear = Utils.findRequiredViewAsType(source, R.id.company_contact_linear, "field 'company_contact_linear'", LinearLayout.class);
    target.company_contact_tv = Utils.findRequiredViewAsType(source, R.id.company_contact_tv, "field 'company_contact_tv'", TextView.class);
    target.dedicated_phone_linear = Utils.findRequiredView(source, R.id.dedicated_phone_linear, "field 'dedicated_phone_linear'");
    target.dedicated_collection_linear = Utils.findRequiredView(source, R.id.dedicated_collection_linear, "field 'dedicated_collection_linear'");
    target.dedicated_navigation_linear = Utils.findRequiredView(source, R.id.dedicated_navigation_linear, "field 'dedicated_navigation_linear'");
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.guarantee_linear = Utils.findRequiredView(source, R.id.guarantee_linear, "field 'guarantee_linear'");
    target.collect_tv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'collect_tv'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    DedicatedLineCompanyActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the activity stops holding its views, and any code that touches
    // them afterwards sees null.
    target.ll_tv = null;
    target.ll_top = null;
    target.back_bt = null;
    target.company_icon = null;
    target.company_name = null;
    target.popularity_tv = null;
    target.medal_view = null;
    target.dedicated_line_linear = null;
    target.company_introduce_linear = null;
    target.company_introduce_tv = null;
    target.company_photo_linear = null;
    target.company_photo_scrollView = null;
    target.company_service_linear = null;
    target.company_service_tv = null;
    target.company_contact_linear = null;
    target.company_contact_tv = null;
    target.dedicated_phone_linear = null;
    target.dedicated_collection_linear = null;
    target.dedicated_navigation_linear = null;
    target.tv_distance = null;
    target.guarantee_linear = null;
    target.collect_tv = null;
  }
}
