/*
 * Base Fragment for older pages. onCreateView inflates getLayout(), binds ButterKnife to the view,
 * then calls initView, so bound fields are ready in initView. Visibility changes reported through
 * setUserVisibleHint go to onVisible or onInVisible. One lazily created ProgressDialog is shared
 * by showProgress and dismissProgress and is dismissed when the view is destroyed. There are also
 * helpers for error toasts and for logging out to the login screen.
 */
package android.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alvarex.login.activity.LoginActivity;
import com.alvarex.utils.SharedPreferencesUtils;

/**
 * 旧版 Fragment 基类：加载布局 -> 绑定控件 -> initView，可见性变化回调 onVisible/onInVisible
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Created on the first showProgress and reused afterwards, tied to the Activity that first
     * showed it.
     */
    private ProgressDialog progressDialog;

    public abstract int getLayout();

    public abstract void initView();

    /**
     * 页面可见
     */
    public abstract void onVisible();

    /**
     * 页面不可见
     */
    public abstract void onInVisible();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        // Binding must come before initView, or the bound fields would still be null there.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A ViewPager adapter can call this before onCreateView, including an initial false, so
        // onVisible or onInVisible may run before initView and before the views are bound.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog from outliving the fragment's view.
        dismissProgress();
    }

    public void showProgress(Context context) {
        // Prefers the passed context when it is an Activity, else the host activity; a finishing
        // or destroyed activity cannot show a dialog.
        Activity activity = context instanceof Activity ? (Activity) context : getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Touching outside does not cancel the dialog, but the back key still can, since
        // setCancelable is left unchanged.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("加载中……");
        }
        // The isShowing check means repeated calls do not show the dialog twice.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void onErrToast(String msg) {
        // Null messages and a detached fragment are ignored.
        if (msg == null || getContext() == null) {
            return;
        }
        // Toast here is android.widget.Toast, reached without an import because this class is in
        // the same package.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void goLogin() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // 清除本地用户，清空任务栈后打开登录页
        SharedPreferencesUtils.getSharedPreferencesUtils(activity.getApplication()).clearUser();
        // The dialog is dismissed before leaving so it is not left on a closing window.
        dismissProgress();
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK finishes every activity in the task, so back from the
        // login page does not return to the signed-out pages.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * 刷新结束，子类按需重写
     */
    public void refreshFinish() {

    }

    /**
     * 加载更多结束，子类按需重写
     */
    public void loadMoreFinish() {

    }
}
