/*
 * Shows one agreement or notice page in a WebView, with a back button that closes the screen. The
 * "type" extra from the launching intent picks both the title and the page address; 0 or any value
 * outside 2 to 7 keeps the default service agreement.
 */
package com.alvarex.agreement;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.driver.R;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;

    @Override
    public int getLayout() {
        return R.layout.agreement_activity;
    }

    @Override
    public void setBase() {

    }

    @Override
    public void initView() {

        back_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Wide viewport together with overview mode loads the page zoomed out to the screen width,
        // and zoom support lets the user scale it afterwards.
        web.getSettings().setJavaScriptEnabled(true);//可用JS
        web.getSettings().setSupportZoom(true);
        web.getSettings().setUseWideViewPort(true);

        //自适应屏幕
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.getSettings().setLoadWithOverviewMode(true);


        // A missing extra reads as 0, so the defaults set just below stay; each matched type
        // overwrites both the title and the address together.
        int type = getIntent().getIntExtra("type", 0);
        String url = "http://www.app-docs.example/agreement/service_agreement.html";
        ll_tv.setText("用户服务协议");
        if (type == 2) {
            ll_tv.setText("隐私政策");
            url = "http://www.app-docs.example/agreement/privacy_policy.html";
        } else if (type == 3) {
            ll_tv.setText("用户授权协议");
            url = "http://www.app-docs.example/agreement/user_authorization.html";
        } else if (type == 4) {
            ll_tv.setText("装卸用户须知");
            url = "http://www.app-docs.example/agreement/handle_instructions.html";
        } else if (type == 5) {
            ll_tv.setText("法律公告");
            url = "http://www.app-docs.example/agreement/handle_instructions.html";
        } else if (type == 6) {
            ll_tv.setText("活动规则");
            url = "http://www.app-docs.example/agreement/activities_that.html";
        } else if (type == 7) {
            ll_tv.setText("专线服务介绍");
            url = "http://www.app-docs.example/agreement/logistics_lines_instructions.html";
        }
        // The page is loaded once here, so what is shown is fixed by the type read when the view
        // is initialised.
        web.loadUrl(url);
    }

    @Override
    public void initData() {

    }
}
