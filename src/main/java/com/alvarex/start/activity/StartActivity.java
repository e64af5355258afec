/*
 * Decides where the app goes at launch, after starting the location service. A stored user
 * triggers a profile refresh through UserInfoModel. Otherwise the one-key login SDK opens its
 * authorization page, a success token goes to LoginPresenter, and the presenter reports back
 * through loginSuccess or loginFail. Every failing branch converges on nextLoginPage.
 */
package com.alvarex.start.activity;

import android.content.Intent;
import android.util.Log;
import android.widgetv2.BaseActivity;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.alvarex.driver.R;
import com.alvarex.login.activity.LoginActivity;
import com.alvarex.login.presenter.LoginPresenter;
import com.alvarex.model.user_info.UserInfoModel;
import com.alvarex.service.MyService;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UserIsAuthUtils;

/**
 * 启动页：有登录用户时刷新资料再按身份跳转，没有时先试一键登录，不成功就进短信登录页。
 * Also starts the location service the lists read their first province/city/district from.
 */
public class StartActivity extends BaseActivity {

    /**
     * 闪验成功码：授权页已拉起 / 取到了一键登录token
     */
    private static final int ONE_KEY_SUCCESS = 1000;

    /**
     * Created only on the one-key path; onDestroy clears whichever of the two was created.
     */
    private LoginPresenter presenter;
    private UserInfoModel userInfoModel;

    @Override
    public int getLayout() {
        return R.layout.activity_start;
    }

    @Override
    public void setBase() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        //定位服务
        startService(new Intent(this, MyService.class));

        if (ConfigUtils.getUser() != null) {
            // The model saves the fresh profile and then routes through UserIsAuthUtils; any
            // failure ends in goLogin.
            userInfoModel = new UserInfoModel(null);
            userInfoModel.getUserInfo(this);
        } else {
            oneKeyLogin();
        }
    }

    /**
     * 一键登录：拉起授权页失败、用户取消或取号失败都转到短信登录页
     */
    private void oneKeyLogin() {
        // Created before the SDK call so the login listener can use it when the token arrives.
        presenter = new LoginPresenter(this);
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                // Success here only means the page is showing; the flow continues in the second
                // listener.
                if (code != ONE_KEY_SUCCESS) {
                    Log.i("OneKeyLogin", "openLoginAuth " + code + " " + result);
                    nextLoginPage();
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                if (code == ONE_KEY_SUCCESS) {
                    // result is the token JSON the server expects
                    presenter.oneClickLogin(result);
                } else {
                    nextLoginPage();
                }
            }
        });
    }

    /**
     * 一键登录成功，用户已保存
     */
    public void loginSuccess(int userType, int isAuth) {
        UserIsAuthUtils userIsAuthUtils = new UserIsAuthUtils();
        // Routes to the next screen from the user type and authentication state returned by the
        // login.
        userIsAuthUtils.auth(this, userType, isAuth);
    }

    /**
     * 一键登录请求失败（提示已由presenter显示）
     */
    public void loginFail() {
        nextLoginPage();
    }

    /**
     * 进入短信登录页并关闭启动页和授权页
     */
    public void nextLoginPage() {
        // Both SDK listeners and loginFail can reach this method; the finishing check keeps
        // LoginActivity from being started twice.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, LoginActivity.class));
        try {
            // Closes the SDK authorization page if one is open; any exception is only logged, so
            // the switch to the SMS page still completes.
            OneKeyLoginManager.getInstance().finishAuthActivity();
        } catch (Exception e) {
            Log.e("VVVOkGo", "销毁授权页异常");
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clear();
        }
        if (userInfoModel != null) {
            userInfoModel.clear();
        }
    }
}
