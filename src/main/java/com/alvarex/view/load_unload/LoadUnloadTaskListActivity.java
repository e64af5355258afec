/*
 * Activity that hosts one TaskListFragment in the R.id.layout container and wires a back button
 * and a publish button. initView either takes the fragment the fragment manager already holds in
 * that container or creates and adds a new one. The same instance is kept in a field so that
 * onRestart can ask it to reload its list. The publish button opens LoadUnLoadActivity only when
 * the auth check returns the success code, and any other click closes the activity.
 */
package com.alvarex.view.load_unload;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.enums.UserIsAuthEnum;
import com.alvarex.home.LoadUnLoadActivity;
import com.alvarex.utils.UserIsAuthUtils;

public class LoadUnloadTaskListActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.send_bt)
    Button send_bt;
    private TaskListFragment fragment;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Checking the container first picks up a fragment restored after recreation, so a second
        // one is not stacked on top of it.
        fragment = (TaskListFragment) getSupportFragmentManager().findFragmentById(R.id.layout);
        if (fragment == null) {
            fragment = new TaskListFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The fragment is added only when none is restored in R.id.layout;
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the cost of the add being lost if state is restored.
            fragmentTransaction.add(R.id.layout,fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        back_bt.setOnClickListener(this);
        send_bt.setOnClickListener(this);
    }

    /**
     * Writes only the activity's own ll_tv; the fragment's title view is a separate view set by
     * the fragment itself.
     */
    public void setTitle(String title){
        ll_tv.setText(title);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // fragment is assigned only in initView; the check keeps onRestart from failing if that
        // has not run.
        if(fragment!=null){
            fragment.load();
        }
    }

    @Override
    public void onClick(View v) {
        // Only send_bt is told apart by id, so every other registered view, here back_bt, falls to
        // finish().
        if (v.getId() == R.id.send_bt) {
            // Any status other than the success code leaves the click with no effect in this
            // method.
            if (new UserIsAuthUtils().authStatus(this) == UserIsAuthEnum.CERTIFICATION_SUCCE.getCode()) {
                startActivity(new Intent(this, LoadUnLoadActivity.class));
            }
        }else {
            finish();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_load_unload_task_list;
    }

    @Override
    public void setBase() {

    }

}
