/*
 * Activity base for pages that a presenter drives through BaseWidget. onCreate inflates the
 * layout, binds the views, then calls initView, initData and setBase in that order. The class owns
 * one reusable progress dialog, a login-expiry path that wipes the stored user and restarts the
 * task on LoginActivity, and a permission helper that reports through permissionsResult. The
 * presenter registered with setBasePresenter has clear() called on it when the activity is
 * destroyed.
 */
package android.widgetv2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.base.Constants;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alvarex.login.activity.LoginActivity;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.utils.SharedPreferencesUtils;

import java.util.ArrayList;

/**
 * Activity 基类：setContentView(getLayout()) -> 绑定控件 -> initView -> initData -> setBase
 */
public abstract class BaseActivity extends FragmentActivity implements BaseWidget {

    /**
     * Created on the first showProgress call and reused afterwards. It stays null if no dialog was
     * ever shown.
     */
    private ProgressDialog progressDialog;

    private BasePresenter basePresenter;

    /**
     * 布局id
     */
    public abstract int getLayout();

    /**
     * 设置Presenter的显示组件和Model，在initView、initData之后调用
     */
    public abstract void setBase();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding must come after setContentView, so the views exist, and before initView, which
        // uses them.
        ButterKnife.bind(this);
        initView();
        initData();
        // setBase runs last so the presenter it sets up finds the views and data already prepared.
        setBase();
    }

    /**
     * 保存Presenter，页面销毁时取消它的请求
     */
    public void setBasePresenter(BasePresenter basePresenter) {
        this.basePresenter = basePresenter;
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public Activity getMyActivity() {
        return this;
    }

    @Override
    public void showProgress(Context context) {
        showProgress(context, "加载中……");
    }

    @Override
    public void showProgress(Context context, String msg) {
        // Skipped while the activity is finishing or destroyed, since a dialog cannot be shown on
        // a window that is going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            // 传入的不是Activity时用本页面，对话框需要窗口令牌
            progressDialog = new ProgressDialog(context instanceof Activity ? context : this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // The message is set on every call, so a dialog that is already showing only changes its
        // text and no second dialog is stacked.
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onErrToast(String msg) {
        if (msg == null) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goLogin() {
        // 清除本地用户，清空任务栈后打开登录页
        SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).clearUser();
        // The dialog is closed before leaving, so it is not left attached to this window.
        dismissProgress();
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, this one included,
        // so Back cannot return to a logged-in page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void refreshFinish() {

    }

    @Override
    public void loadMoreFinish() {

    }

    @Override
    public void setAdapter(ArrayList<?> list) {

    }

    @Override
    public void setViewData(Object data) {

    }

    /**
     * 申请权限，结果回调permissionsResult(结果, 请求码)，结果为Constants.HAVE_PERMISSION表示已授权
     */
    public void setPermissions(String[] permissions, int requestCode) {
        // Collects only the permissions that are not yet granted, so the system dialog asks only
        // for those.
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When nothing is missing, including when the permissions array is empty, the result is
        // delivered at once with no system dialog.
        if (denied.isEmpty()) {
            permissionsResult(Constants.HAVE_PERMISSION, requestCode);
        } else {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which happens when the request is interrupted, leaves this false
        // and so counts as denied. A single denial also yields 0.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        permissionsResult(granted ? Constants.HAVE_PERMISSION : 0, requestCode);
    }

    /**
     * 权限申请结果
     */
    public void permissionsResult(int result, int requestCode) {
        // The default only shows a denial toast. Pages override it to act on the result and can
        // call super to keep the toast.
        if (result != Constants.HAVE_PERMISSION) {
            onErrToast("权限被拒绝，请在设置中开启相关权限");
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it does not outlive its window.
        dismissProgress();
        if (basePresenter != null) {
            basePresenter.clear();
        }
        super.onDestroy();
    }
}
