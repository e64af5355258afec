/*
 * Builds a settings screen. initView styles the white header and wires the click listener,
 * initData shows the app version, and onClick handles taps on the back button, shape_tv, the
 * update row and the logout button. Logout runs in a fixed order: the push alias bound to the
 * user's mobile number is released through two push helpers, a logout request is sent with the
 * user's token, and then the stored user is cleared and the login screen opened.
 */
package com.alvarex.view.set;

import android.content.Intent;
import android.graphics.Color;
import android.tool.PackageUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.driver.R;
import com.alvarex.jiguang.TagAliasOperatorHelper;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.UrlUtils;
import com.alvarex.verupdate.VerUpdate;
import com.alvarex.view.shape.ShapeActivity;

public class SetActivity extends BaseNoToolBarActivity implements View.OnClickListener {

    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.ver_tv)
    TextView ver_tv;
    @BindView(R.id.exit_bt)
    Button exit_bt;
    @BindView(R.id.shape_tv)
    TextView shape_tv;
    @BindView(R.id.linear)
    View linear;

    @Override
    public void setBase() {

    }



    @Override
    public void initView() {
        setDark(black);
        setStatusBarColor(Color.WHITE);
        ll_top.setBackgroundColor(Color.WHITE);
        ll_tv.setText("设置");
        ll_tv.setTextColor(Color.BLACK);
        back_bt.setOnClickListener(this);
        // The first child of back_bt is taken to be the arrow icon. Replacing its background gives
        // a black arrow that matches the white header.
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);

        exit_bt.setOnClickListener(this);
        shape_tv.setOnClickListener(this);
        linear.setOnClickListener(this);
        // The base initView runs only after this class has set its own colours and listeners.
        super.initView();
    }

    @Override
    public void initData() {
        // The label is "V" followed by the package version name, so version name 2.1.0 shows as
        // "V2.1.0".
        ver_tv.setText("V"+ PackageUtils.getVersionName(this));

    }

    @Override
    public int getLayout() {
        return R.layout.activity_set;
    }

    @Override
    public void onClick(View v) {
        // Only the shape_tv case assigns intent. The other cases act directly and leave it null,
        // so the check after the switch starts nothing for them.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.shape_tv:
                intent = new Intent(this,ShapeActivity.class);
                break;
            case R.id.linear:
                VerUpdate verUpdate = new VerUpdate(this);
                // Starts an update check with the forced-upgrade and jump-to-install-page flags
                // set. What those flags do is decided inside VerUpdate.
                verUpdate.setForcedUpgrade(true, 1);
                verUpdate.setJumpInstallPage(true);
                verUpdate.update();

                break;
            case R.id.exit_bt:
                PushManager.getInstance().unBindAlias(SetActivity.this, ConfigUtils.getUser().getMobile(), true);

                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                tagAliasBean.setAction(3);
                tagAliasBean.setAlias(ConfigUtils.getUser().getMobile());
                tagAliasBean.setAliasAction(true);
                int sequence = 1;
                TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), sequence, tagAliasBean);

                // The request is asynchronous, so the session is cleared and the login screen
                // opened without waiting for the server's answer.
                exitLogin(ConfigUtils.getUser().getToken());

                SharedPreferencesUtils.getSharedPreferencesUtils(this.getApplication()).clearUser();
                goLogin();
                break;
        }
        if(intent!=null)
            startActivity(intent);
    }

    public void exitLogin(String token) {

        // Sends the token in the TL-Token header. The success callback ignores the body and the
        // caller never waits on it.
        OkGo.<String>post(UrlUtils.logout())
                .headers("TL-Token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }
}
