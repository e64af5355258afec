/*
 * Fills the fragment's annotated view fields with views found by id in the given source view, and
 * sets them back to null on unbind. Each lookup uses Utils.findRequiredViewAsType, which fails
 * when an id is absent or the view has the wrong type.
 */
package com.alvarex.view.evalute_admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class EvaluteReceivedFragment_ViewBinding implements Unbinder {
  private EvaluteReceivedFragment target;

  @UiThread
  public EvaluteReceivedFragment_ViewBinding(EvaluteReceivedFragment target, View source) {
    this.target = target;

    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.good_progressBar = Utils.findRequiredViewAsType(source, R.id.good_progressBar, "field 'good_progressBar'", ProgressBar.class);
    target.secondary_progressBar = Utils.findRequiredViewAsType(source, R.id.secondary_progressBar, "field 'secondary_progressBar'", ProgressBar.class);
    target.bad_progressBar = Utils.findRequiredViewAsType(source, R.id.bad_progressBar, "field 'bad_progressBar'", ProgressBar.class);
    target.secondary_tv = Utils.findRequiredViewAsType(source, R.id.secondary_tv, "field 'secondary_tv'", TextView.class);
    target.good_tv = Utils.findRequiredViewAsType(source, R.id.good_tv, "field 'good_tv'", TextView.class);
    target.bad_tv = Utils.findRequiredViewAsType(source, R.id.bad_tv, "field 'bad_tv'", TextView.class);
    target.probability_tv = Utils.findRequiredViewAsType(source, R.id.probability_tv, "field 'probability_tv'", TextView.class);
    target.evalute_count_tv = Utils.findRequiredViewAsType(source, R.id.evalute_count_tv, "field 'evalute_count_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluteReceivedFragment target = this.target;
    // A second unbind throws; target is cleared first so any later call finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.good_progressBar = null;
    target.secondary_progressBar = null;
    target.bad_progressBar = null;
    target.secondary_tv = null;
    target.good_tv = null;
    target.bad_tv = null;
    target.probability_tv = null;
    target.evalute_count_tv = null;
  }
}
