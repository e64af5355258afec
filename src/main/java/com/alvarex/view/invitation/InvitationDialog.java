/*
 * Shows an activity drawn as a pop-up with two actions: the button opens InvitationActivity and
 * closes the pop-up, and the close view only closes it. It loads no data and needs no base setup.
 */
package com.alvarex.view.invitation;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widgetv2.BaseFragmentActivity;

import butterknife.BindView;

import com.alvarex.driver.R;

/**
 * 每天首次进入首页弹出的邀请活动窗口，可关闭或去邀请页。
 */
public class InvitationDialog extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.bt)
    Button bt;
    @BindView(R.id.close_view)
    View close_view;

    @Override
    public int getLayout() {
        return R.layout.activity_invitation_dialog;
    }

    @Override
    public void setBase() {

    }

    @Override
    public void initView() {
        close_view.setOnClickListener(this);
        bt.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt:
                startActivity(new Intent(this, InvitationActivity.class));
                // Finishing after the start means the pop-up is not left beneath the invitation
                // screen, so going back from that screen skips it.
                finish();
                break;
            case R.id.close_view:
                finish();
                break;
        }
    }
}
