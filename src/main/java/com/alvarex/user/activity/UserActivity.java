/*
 * Shows a user card in one of two modes, chosen by the pageType extra. In the other-user mode,
 * setOtherUser fills the views straight from the launching Intent. Otherwise UserActivityPresenter
 * loads the profile and calls setData, and tapping the avatar asks the presenter for the avatar
 * review status. The presenter is created in every mode because onDestroy always clears it.
 */
package com.alvarex.user.activity;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.os.Bundle;
import android.tool.StringUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.enums.UserTypeEnum;
import com.alvarex.user.presenter.UserActivityPresenter;
import com.alvarex.view.change_head.ChangeHeadActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户名片：pageType 1 显示其他用户（头像、名字、身份、发货/交易量都由上一页传入），
 * 其他值显示自己的资料（从服务器加载，可点头像修改）。
 */
public class UserActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.header_img)
    ImageView header_img;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.type_tv)
    TextView type_tv;
    @BindView(R.id.num_tv)
    TextView num_tv;

    /**
     * 1 means another user's card; any other value, including the default 0 when the extra is
     * absent, means one's own.
     */
    private int pageType;
    private UserActivityPresenter presenter;

    @Override
    public int getLayout() {
        return R.layout.activity_user;
    }

    @Override
    public void setBase() {

    }

    @Override
    public void initView() {
        back_bt.setOnClickListener(this);
        header_img.setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter = new UserActivityPresenter(this);
        pageType = getIntent().getIntExtra("pageType", 0);
        if (pageType == 1) {
            ll_tv.setText("用户信息");
            setOtherUser();
        } else {
            ll_tv.setText("个人信息");
            presenter.load();
        }
    }

    /**
     * 其他用户：数据全部来自 extras
     */
    private void setOtherUser() {
        Intent intent = getIntent();
        GlideImgManager.glideLoader(this, intent.getStringExtra("avatar"), header_img, 0, R.drawable.head_img_def);
        name_tv.setText(intent.getStringExtra("realName"));
        type_tv.setText(getTypeDesc(intent.getIntExtra("type", 0)));
        // tradeNum comes as an int from some screens and as a String from others.
        Bundle extras = intent.getExtras();
        // Read as a plain Object so either type works; concatenation renders int 12 and String
        // "12" alike as "交易 12", and an absent value as "交易 0".
        Object tradeNum = extras == null ? null : extras.get("tradeNum");
        String num = "交易 " + (tradeNum == null ? "0" : tradeNum);
        // The shipments count is shown only when the caller sent it, giving for example "发货 3  交易
        // 12".
        if (intent.hasExtra("publicGoodsNum")) {
            num = "发货 " + intent.getIntExtra("publicGoodsNum", 0) + "  " + num;
        }
        num_tv.setText(num);
    }

    /**
     * 自己的资料，presenter 加载成功后调用
     */
    public void setData(JSONObject user) {
        try {
            // getString and getInt throw when a key is missing, so one absent field shows the
            // parse toast and leaves the views after it unset.
            GlideImgManager.glideLoader(this, user.getString("avatar"), header_img, 0, R.drawable.head_img_def);
            String realName = user.getString("realName");
            // Falls back to the nickname when StringUtils.isNull reports the real name as empty.
            name_tv.setText(StringUtils.isNull(realName) ? user.getString("nickname") : realName);
            type_tv.setText(getTypeDesc(user.getInt("type")));
            num_tv.setText("接单 " + user.getInt("receiptNum"));
        } catch (JSONException e) {
            onErrToast("数据解析异常");
        }
    }

    /**
     * Maps a type code to its UserTypeEnum label; any unknown code gives an empty label.
     */
    private String getTypeDesc(int type) {
        if (type == UserTypeEnum.DRIVERID.getCode()) {
            return UserTypeEnum.DRIVERID.getDesc();
        } else if (type == UserTypeEnum.SHIPPERID.getCode()) {
            return UserTypeEnum.SHIPPERID.getDesc();
        } else if (type == UserTypeEnum.COMPLETE.getCode()) {
            return UserTypeEnum.COMPLETE.getDesc();
        }
        return "";
    }

    /**
     * 头像审核通过，可以修改头像
     */
    public void goChangeHeadPage() {
        startActivity(new Intent(this, ChangeHeadActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.header_img:
                // Only one's own avatar can be changed.
                if (pageType != 1) {
                    presenter.getUserAvatarAuditStatus();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is never null here because initData creates it in both modes.
        presenter.clear();
    }
}
