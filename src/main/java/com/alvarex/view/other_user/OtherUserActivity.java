package com.alvarex.view.other_user;

import android.widgetv2.BaseActivity;

import com.alvarex.driver.R;
import com.alvarex.presenter.other_user.OtherUserPresenter;

/**
 * Shows another user's profile, identified by the "userId" extra passed in the intent.
 */
public class OtherUserActivity extends BaseActivity {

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

        // The id may be null if the caller left out the extra; it is passed to the presenter as it
        // is.
        String userId = getIntent().getStringExtra("userId");
        presenter = new OtherUserPresenter(userId, this);
        setBasePresenter(presenter);
        presenter.load(true);
    }
}
