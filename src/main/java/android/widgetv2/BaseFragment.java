/*
 * Fragment base that implements BaseWidget for presenters. onCreateView inflates and binds the
 * layout, runs initView and then setBase, and marks the views as ready. setUserVisibleHint reports
 * visibility changes through onVisible and onInVisible. lazyLoad runs whenever the page is visible
 * and its views exist, either at view creation or when the page later becomes visible. isInitView
 * is the shared flag that ties these steps together, and it is reset in onDestroyView. The dialog,
 * toast and login helpers look up the host activity at call time and do nothing when the fragment
 * is detached.
 */
package android.widgetv2;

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
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alvarex.login.activity.LoginActivity;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.utils.SharedPreferencesUtils;

import java.util.ArrayList;

/**
 * Fragment 基类：加载布局 -> 绑定控件 -> initView -> setBase，页面可见且控件已初始化时 lazyLoad
 */
public abstract class BaseFragment extends Fragment implements BaseWidget {

    /**
     * 控件是否已初始化
     */
    protected boolean isInitView;

    /**
     * Reused across calls and kept after onDestroyView dismisses it. It stays bound to the
     * activity it was first created with.
     */
    private ProgressDialog progressDialog;

    private BasePresenter basePresenter;

    public abstract int getLayout();

    public abstract void initView();

    /**
     * 设置Presenter的显示组件和Model，在initView之后调用
     */
    public abstract void setBase();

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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);
        initView();
        setBase();
        // Set only after setBase, so a lazyLoad triggered by visibility cannot run against
        // half-built views.
        isInitView = true;
        // 已经可见的页面（首页或不在ViewPager中）在这里加载
        if (getUserVisibleHint()) {
            lazyLoad();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // onVisible can fire before onCreateView has run, so implementations must not assume
            // the views are bound.
            onVisible();
            if (isInitView) {
                // lazyLoad runs on every switch to visible while the views exist, not only the
                // first time. Avoiding repeated loads is up to the page.
                lazyLoad();
            }
        } else {
            onInVisible();
        }
    }

    /**
     * 懒加载：控件初始化完成且页面可见时调用
     */
    public void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 控件重建（重新onCreateView）前不再懒加载
        isInitView = false;
        // The dialog is closed together with the view, so it does not stay on screen for a page
        // whose views are gone.
        dismissProgress();
    }

    /**
     * 保存Presenter，页面销毁时取消它的请求
     */
    public void setBasePresenter(BasePresenter basePresenter) {
        this.basePresenter = basePresenter;
    }

    @Override
    public Context getMyContext() {
        return getContext();
    }

    @Override
    public Activity getMyActivity() {
        return getActivity();
    }

    @Override
    public void showProgress(Context context) {
        showProgress(context, "加载中……");
    }

    @Override
    public void showProgress(Context context, String msg) {
        // A non-activity context falls back to the host activity, because a dialog needs an
        // activity window.
        Activity activity = context instanceof Activity ? (Activity) context : getActivity();
        // A null activity means the fragment is detached, and nothing is shown then.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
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
        // getContext() is null once the fragment is detached, so late presenter messages are
        // ignored instead of failing.
        if (msg == null || getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goLogin() {
        Activity activity = getActivity();
        // When the fragment is detached, the user is not cleared and no navigation happens.
        if (activity == null) {
            return;
        }
        // 清除本地用户，清空任务栈后打开登录页
        SharedPreferencesUtils.getSharedPreferencesUtils(activity.getApplication()).clearUser();
        dismissProgress();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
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

    @Override
    public void onDestroy() {
        // The presenter is cleared in onDestroy rather than onDestroyView, so it survives when
        // only the view is rebuilt.
        if (basePresenter != null) {
            basePresenter.clear();
        }
        super.onDestroy();
    }
}
