/*
 * Application subclass that, once at process start, publishes itself through getInstance and then
 * starts the HTTP client, crash reporting, two push services and one-tap login. getInstance
 * returns null until onCreate has run.
 */
package com.alvarex.app;

import android.app.Application;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 应用入口：网络、推送、崩溃上报和一键登录的初始化。
 * The instance is set first in onCreate, so ConfigUtils and the push receivers can reach it.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        //网络请求
        OkGo.getInstance().init(this);

        //崩溃上报
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        //极光推送（别名在首页绑定）
        JPushInterface.setDebugMode(false);
        // Debug logging is switched off before init, so the setting applies from the start.
        JPushInterface.init(this);

        //个推
        PushManager.getInstance().initialize(this);

        //闪验一键登录，启动页使用
        OneKeyLoginManager.getInstance().init(getApplicationContext(), "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                // The init result is only logged. A failure code is not retried or shown in the
                // UI.
                Log.i("OneKeyLogin", "init " + code + " " + result);
            }
        });
    }
}
