/*
 * Connects MyUserFragment's @BindView fields to views in its layout using ButterKnife's Utils
 * helpers, then releases them. The constructor looks up each field's view by id in source; if a
 * required view is missing or of the wrong type, the lookup throws, and the description string
 * names the field in the error. unbind sets each field and the stored target to null, and a second
 * unbind throws IllegalStateException.
 */
package com.alvarex.view.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

/**
 * Keeps a reference to the fragment only from construction until unbind.
 */
public class MyUserFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how unbind detects a repeated call.
     */
    private MyUserFragment target;

    /**
     * Must run on the UI thread with source being the inflated root view; each id below must exist
     * in that layout.
     */
    @UiThread
    public MyUserFragment_ViewBinding(MyUserFragment target, View source) {
        this.target = target;

        // findRequiredView returns a plain View for fields typed as View, while
        // findRequiredViewAsType also checks the class. For example, heard_img must be an
        // ImageView.
        target.wallet_layout = Utils.findRequiredView(source, R.id.wallet_layout, "field 'wallet_layout'");
        target.heard_img = Utils.findRequiredViewAsType(source, R.id.heard_img, "field 'heard_img'", ImageView.class);
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.trans_num_tv = Utils.findRequiredViewAsType(source, R.id.trans_num_tv, "field 'trans_num_tv'", TextView.class);
        target.load_order_rb = Utils.findRequiredViewAsType(source, R.id.load_order_rb, "field 'load_order_rb'", RadioButton.class);
        // load_group is a ConstraintLayout Group, so its id must belong to a Group in the layout.
        target.load_group = Utils.findRequiredViewAsType(source, R.id.load_group, "field 'load_group'", Group.class);
        target.load_pending_receipt_linear = Utils.findRequiredView(source, R.id.load_pending_receipt_linear, "field 'load_pending_receipt_linear'");
        target.load_wait_linear = Utils.findRequiredView(source, R.id.load_wait_linear, "field 'load_wait_linear'");
        target.loading_linear = Utils.findRequiredView(source, R.id.loading_linear, "field 'loading_linear'");
        target.load_finish = Utils.findRequiredView(source, R.id.load_finish, "field 'load_finish'");
        target.load_cancel = Utils.findRequiredView(source, R.id.load_cancel, "field 'load_cancel'");
        target.my_no_evaluate_layout = Utils.findRequiredView(source, R.id.my_no_evaluate_layout, "field 'my_no_evaluate_layout'");
        target.my_evaluate_layout = Utils.findRequiredView(source, R.id.my_evaluate_layout, "field 'my_evaluate_layout'");
        target.my_service_person = Utils.findRequiredView(source, R.id.my_service_person, "field 'my_service_person'");
        target.seting_bt = Utils.findRequiredViewAsType(source, R.id.seting_bt, "field 'seting_bt'", Button.class);
        target.my_law = Utils.findRequiredView(source, R.id.my_law, "field 'my_law'");
        target.share_layout = Utils.findRequiredView(source, R.id.share_layout, "field 'share_layout'");
        target.cash_tv = Utils.findRequiredViewAsType(source, R.id.cash_tv, "field 'cash_tv'", TextView.class);
        target.frozen_tv = Utils.findRequiredViewAsType(source, R.id.frozen_tv, "field 'frozen_tv'", TextView.class);
        target.total_tv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'total_tv'", TextView.class);
        target.load_pending_receipt_num = Utils.findRequiredViewAsType(source, R.id.load_pending_receipt_num, "field 'load_pending_receipt_num'", TextView.class);
        target.load_wait_num = Utils.findRequiredViewAsType(source, R.id.load_wait_num, "field 'load_wait_num'", TextView.class);
        target.loading_num = Utils.findRequiredViewAsType(source, R.id.loading_num, "field 'loading_num'", TextView.class);
        target.auth_seting_bt = Utils.findRequiredView(source, R.id.auth_seting_bt, "field 'auth_seting_bt'");
        target.auth_bt = Utils.findRequiredView(source, R.id.auth_bt, "field 'auth_bt'");
        target.no_auth_user_layout = Utils.findRequiredView(source, R.id.no_auth_user_layout, "field 'no_auth_user_layout'");
        target.my_collection_layout = Utils.findRequiredView(source, R.id.my_collection_layout, "field 'my_collection_layout'");
        target.my_send_layout = Utils.findRequiredView(source, R.id.my_send_layout, "field 'my_send_layout'");
        target.shape_achievement_layout = Utils.findRequiredView(source, R.id.shape_achievement_layout, "field 'shape_achievement_layout'");
        target.account_security_layout = Utils.findRequiredView(source, com.amap.api.navi.R.id.account_security_layout, "field 'account_security_layout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyUserFragment target = this.target;
        // Copies the target into a local and clears the field before nulling the views, so a
        // repeated call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null removes the fragment's references to the view tree, so those
        // views can be collected while the fragment itself lives on.
        target.wallet_layout = null;
        target.heard_img = null;
        target.name_tv = null;
        target.trans_num_tv = null;
        target.load_order_rb = null;
        target.load_group = null;
        target.load_pending_receipt_linear = null;
        target.load_wait_linear = null;
        target.loading_linear = null;
        target.load_finish = null;
        target.load_cancel = null;
        target.my_no_evaluate_layout = null;
        target.my_evaluate_layout = null;
        target.my_service_person = null;
        target.seting_bt = null;
        target.my_law = null;
        target.share_layout = null;
        target.cash_tv = null;
        target.frozen_tv = null;
        target.total_tv = null;
        target.load_pending_receipt_num = null;
        target.load_wait_num = null;
        target.loading_num = null;
        target.auth_seting_bt = null;
        target.auth_bt = null;
        target.no_auth_user_layout = null;
        target.my_collection_layout = null;
        target.my_send_layout = null;
        target.shape_achievement_layout = null;
        target.account_security_layout = null;
    }
}
