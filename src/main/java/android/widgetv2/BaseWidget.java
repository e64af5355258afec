/*
 * Contract that presenters use to drive a page: context access, the progress dialog, messages,
 * login expiry, and delivery of list or page data. BaseActivity and BaseFragment implement it and
 * leave the refresh and data callbacks empty for pages to override.
 */
package android.widgetv2;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * Presenter 通过它操作页面（Activity 或 Fragment）
 */
public interface BaseWidget {

    Context getMyContext();

    Activity getMyActivity();

    /**
     * 显示加载框
     */
    void showProgress(Context context);

    /**
     * 显示带提示文字的加载框
     */
    void showProgress(Context context, String msg);

    /**
     * 关闭加载框
     */
    void dismissProgress();

    /**
     * 提示信息
     */
    void onErrToast(String msg);

    /**
     * 登录失效，清除用户并跳转登录
     */
    void goLogin();

    /**
     * 刷新结束
     */
    void refreshFinish();

    /**
     * 加载更多结束
     */
    void loadMoreFinish();

    /**
     * 列表数据
     */
    void setAdapter(ArrayList<?> list);

    /**
     * 页面数据
     */
    void setViewData(Object data);
}
