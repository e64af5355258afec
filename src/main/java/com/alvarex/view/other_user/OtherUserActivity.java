/*
 * Displays another user's profile: avatar, name, two counts and mobile number. initData reads the
 * "userId" intent extra and hands it to OtherUserPresenter, and the result arrives through
 * getOtherUserInfo. The other two IUserInfoModelCall callbacks do nothing here.
 */
package com.alvarex.view.other_user;

import android.glideutils.GlideImgManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.model.user_info.IUserInfoModelCall;
import com.alvarex.my_load.bean.GoodsDetailUserBean;
import com.alvarex.presenter.other_user.OtherUserPresenter;
import com.alvarex.utils.User;

public class OtherUserActivity extends BaseActivity implements IUserInfoModelCall {

    @BindView(R.id.header_img)
    ImageView header_img;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.mobile_tv)
    TextView mobile_tv;

    private OtherUserPresenter presenter;

    @Override
    public int getLayout() {
        return R.layout.activity_other_user;
    }

    @Override
    public void setBase() {
        presenter.setBase();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        // Null when the launching intent lacks the extra; it is passed to the presenter without a
        // check.
        String userId = getIntent().getStringExtra("userId");
        presenter = new OtherUserPresenter(userId, this);
        setBasePresenter(presenter);
        presenter.load(true);
    }

    @Override
    public void getOtherUserInfo(GoodsDetailUserBean bean, String userId) {
        // R.drawable.head_img_def is passed as the default avatar drawable for the Glide load into
        // header_img.
        GlideImgManager.glideLoader(this, bean.getUserImage(), header_img, 0, R.drawable.head_img_def);
        name_tv.setText(bean.getRealName());
        // Joins the two counts with their labels; for example, 3 and 5 give "接单 3  交易 5", with two
        // spaces before the second label.
        num_tv.setText("接单 " + bean.getDeliverGoodsNum() + "  交易 " + bean.getTradeNum());
        mobile_tv.setText(bean.getMobile());
    }

    @Override
    public void getUserInfo() {

    }

    @Override
    public void getBaseUserInfo(User user) {

    }
}
