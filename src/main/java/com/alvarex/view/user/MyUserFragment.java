/*
 * Drives the personal-center screen: it wires taps on its views to other screens or actions, and
 * fills the header, the balance figures and the order-count badges from callbacks. initView must
 * run first: it sets this fragment as the click listener of each tappable view and creates the
 * user-info model, the balance presenter and the user presenter. lazyLoad reloads all three only
 * when the cached user's auth code equals the certification-success code; for any other code it
 * shows the unauthenticated overlay. Results arrive through getUserInfo, which reads
 * ConfigUtils.getUser(), through getBalanceCall, which reads static ConfigUtils amounts, and
 * through setViewData, which takes a UserOrderNumBean. The later paths null-check the models
 * before using them.
 */
package com.alvarex.view.user;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.support.constraint.Group;
import android.tool.DisplayUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widgetv2.BaseActivity;
import android.widgetv2.BaseFragment;

import butterknife.BindView;

import com.amap.api.navi.R;
import com.alvarex.agreement.AgreementActivity;
import com.alvarex.enums.UserIsAuthEnum;
import com.alvarex.init.ConfigVariable;
import com.alvarex.model.user_info.IUserInfoModelCall;
import com.alvarex.model.user_info.UserInfoModel;
import com.alvarex.my_load.bean.GoodsDetailUserBean;
import com.alvarex.my_load.view.MyLoadActivity;
import com.alvarex.presenter.user.UserOrderNumBean;
import com.alvarex.presenter.user.UserPresenter;
import com.alvarex.presenter.wallet.BalancePresenter;
import com.alvarex.presenter.wallet.IBalancePresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.PhoneUtils;
import com.alvarex.utils.User;
import com.alvarex.utils.UserIsAuthUtils;
import com.alvarex.view.bind.BindActivity;
import com.alvarex.view.change_head.ChangeHeadActivity;
import com.alvarex.view.evalute_admin.EvaluteAdminActivity;
import com.alvarex.view.invitation.InvitationActivity;
import com.alvarex.view.logistics_dedicated_line.zero_load_hall.ZeroLoadHallActivity;
import com.alvarex.view.my_collect.MyCollectActivity;
import com.alvarex.view.not_evalute.NotEvaluteActivity;
import com.alvarex.view.set.SetActivity;
import com.alvarex.view.shape_achievement.ShapeAchievementActivity;
import com.alvarex.view.wallet.WalletActivity;

/**
 * 类描述：个人中心主界面
 */
public class MyUserFragment extends BaseFragment implements IUserInfoModelCall, View.OnClickListener, IBalancePresenter {

    @BindView(com.alvarex.driver.R.id.wallet_layout)
    View wallet_layout;

    @BindView(com.alvarex.driver.R.id.heard_img)
    ImageView heard_img;

    @BindView(com.alvarex.driver.R.id.name_tv)
    TextView name_tv;

    @BindView(com.alvarex.driver.R.id.trans_num_tv)
    TextView trans_num_tv;

    @BindView(com.alvarex.driver.R.id.load_order_rb)
    RadioButton load_order_rb;

    @BindView(com.alvarex.driver.R.id.load_group)
    Group load_group;

    @BindView(com.alvarex.driver.R.id.load_pending_receipt_linear)
    View load_pending_receipt_linear;

    @BindView(com.alvarex.driver.R.id.load_wait_linear)
    View load_wait_linear;

    @BindView(com.alvarex.driver.R.id.loading_linear)
    View loading_linear;

    @BindView(com.alvarex.driver.R.id.load_finish)
    View load_finish;

    @BindView(com.alvarex.driver.R.id.load_cancel)
    View load_cancel;

    @BindView(com.alvarex.driver.R.id.my_no_evaluate_layout)
    View my_no_evaluate_layout;

    @BindView(com.alvarex.driver.R.id.my_evaluate_layout)
    View my_evaluate_layout;

    @BindView(com.alvarex.driver.R.id.my_service_person)
    View my_service_person;

    @BindView(com.alvarex.driver.R.id.seting_bt)
    Button seting_bt;

    @BindView(com.alvarex.driver.R.id.my_law)
    View my_law;

    @BindView(com.alvarex.driver.R.id.share_layout)
    View share_layout;

    @BindView(com.alvarex.driver.R.id.cash_tv)
    TextView cash_tv;

    @BindView(com.alvarex.driver.R.id.frozen_tv)
    TextView frozen_tv;

    @BindView(com.alvarex.driver.R.id.total_tv)
    TextView total_tv;

    @BindView(com.alvarex.driver.R.id.load_pending_receipt_num)
    TextView load_pending_receipt_num;

    @BindView(com.alvarex.driver.R.id.load_wait_num)
    TextView load_wait_num;

    @BindView(com.alvarex.driver.R.id.loading_num)
    TextView loading_num;

    @BindView(com.alvarex.driver.R.id.auth_seting_bt)
    View auth_seting_bt;

    @BindView(com.alvarex.driver.R.id.auth_bt)
    View auth_bt;

    @BindView(com.alvarex.driver.R.id.no_auth_user_layout)
    View no_auth_user_layout;

    @BindView(com.alvarex.driver.R.id.my_collection_layout)
    View my_collection_layout;

    @BindView(com.alvarex.driver.R.id.my_send_layout)
    View my_send_layout;

    @BindView(com.alvarex.driver.R.id.shape_achievement_layout)
    View shape_achievement_layout;

    @BindView(com.alvarex.driver.R.id.account_security_layout)
    View account_security_layout;

    /**
     * Created in initView, loaded again by lazyLoad for certified users, and cleared in onDestroy.
     */
    private UserPresenter userPresenter;

    /**
     * Built with this fragment in initView; it is passed this fragment as the IUserInfoModelCall
     * target for the user-info and avatar-audit requests, and is cleared in onDestroy.
     */
    private UserInfoModel userInfoModel;

    /**
     * Balance presenter: it is registered as the base presenter and takes this fragment as its
     * balance callback, so getBalanceCall runs when it reports. onResume reloads it while the
     * fragment is visible to the user.
     */
    private BalancePresenter presenter;

    @Override
    public int getLayout() {
        return com.alvarex.driver.R.layout.my_user_fragment;
    }

    @Override
    public void initView() {
        userInfoModel = new UserInfoModel(this);
        wallet_layout.setOnClickListener(this);
        my_no_evaluate_layout.setOnClickListener(this);
        my_evaluate_layout.setOnClickListener(this);
        my_service_person.setOnClickListener(this);
        my_law.setOnClickListener(this);
        seting_bt.setOnClickListener(this);
        heard_img.setOnClickListener(this);
        share_layout.setOnClickListener(this);
        load_pending_receipt_linear.setOnClickListener(this);
        load_wait_linear.setOnClickListener(this);
        loading_linear.setOnClickListener(this);
        load_finish.setOnClickListener(this);
        load_cancel.setOnClickListener(this);
        auth_seting_bt.setOnClickListener(this);
        auth_bt.setOnClickListener(this);
        no_auth_user_layout.setOnClickListener(this);
        my_collection_layout.setOnClickListener(this);
        my_send_layout.setOnClickListener(this);
        shape_achievement_layout.setOnClickListener(this);
        account_security_layout.setOnClickListener(this);
        presenter = new BalancePresenter(this);
        presenter.setiBalancePresenter(this);
        // Hands the balance presenter to the base class; setBase later forwards to this presenter
        // and to the user presenter.
        setBasePresenter(presenter);
        userPresenter = new UserPresenter(this);
        // Loads once at creation whatever the auth state; lazyLoad loads it again only for
        // certified users.
        userPresenter.load(false);
    }

    /**
     * Refreshes the user info, the user presenter and the balance only for a certified user; any
     * other auth code shows the overlay and loads nothing.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (ConfigUtils.getUser().getIsAuth() == UserIsAuthEnum.CERTIFICATION_SUCCE.getCode()) {
            if (userInfoModel != null) {
                userInfoModel.getUserInfoGoCall(this);
            }
            if (userPresenter != null) {
                userPresenter.load(false);
            }
            if (presenter != null) {
                presenter.load(false);
            }
            no_auth_user_layout.setVisibility(View.GONE);
        } else {
            no_auth_user_layout.setVisibility(View.VISIBLE);
            // Overlay height is the display height minus dp_140 in pixels. For example, a 1920 px
            // display with dp_140 resolved to 420 px gives 1500; the int cast drops any fraction.
            no_auth_user_layout.getLayoutParams().height = (int) (new DisplayUtils().getDisplayHeight(getActivity())
                    - getResources().getDimension(com.alvarex.driver.R.dimen.dp_140));
        }
    }

    /**
     * Forwards setBase to both presenters and skips any that initView has not created yet.
     */
    @Override
    public void setBase() {
        if (presenter != null) {
            presenter.setBase();
        }
        if (userPresenter != null) {
            userPresenter.setBase();
        }
    }

    /**
     * Left empty: this screen takes its header data from getUserInfo instead.
     */
    @Override
    public void getBaseUserInfo(User user) {
    }

    /**
     * Left empty: this screen shows no other user's data.
     */
    @Override
    public void getOtherUserInfo(GoodsDetailUserBean user, String userId) {
    }

    /**
     * Reads the cached user from ConfigUtils rather than a parameter, and returns without touching
     * any view when no user is cached.
     */
    @Override
    public void getUserInfo() {
        User user = ConfigUtils.getUser();
        if (user == null) {
            return;
        }
        // head_img_def is passed to the loader as a default drawable for the avatar view.
        GlideImgManager.glideLoader(getContext(), user.getAvatar(), heard_img, 0, com.alvarex.driver.R.drawable.head_img_def);
        name_tv.setText("姓名 " + user.getRealName());
        trans_num_tv.setText("接单" + user.getReceiptNum());
    }


    /**
     * Opens the avatar-change screen. The avatar tap in onClick does not call this; it asks
     * userInfoModel for the avatar audit status instead.
     */
    public void goChangeHeadPage() {
        Intent intent = new Intent(getActivity(), ChangeHeadActivity.class);
        startActivity(intent);
    }

    /**
     * Releases the user-info model and the user presenter after the base class teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userInfoModel != null) {
            userInfoModel.clear();
        }
        if (userPresenter != null) {
            userPresenter.clear();
        }
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInVisible() {
    }

    /**
     * Navigation cases only build an Intent, and the single startActivity after the switch
     * launches it. Cases that act directly (avatar audit request, auth flow, phone call) leave
     * intent null, so nothing is started for them or for unknown ids.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // The five order rows all open MyLoadActivity and differ only in the "index" extra, 0
            // to 4 in the order pending receipt, waiting, loading, finished, cancelled. For
            // example, tapping loading_linear passes index 2.
            case com.alvarex.driver.R.id.load_pending_receipt_linear:
                intent = new Intent(getActivity(), MyLoadActivity.class);
                intent.putExtra("index", 0);
                break;
            case com.alvarex.driver.R.id.load_wait_linear:
                intent = new Intent(getActivity(), MyLoadActivity.class);
                intent.putExtra("index", 1);
                break;
            case com.alvarex.driver.R.id.loading_linear:
                intent = new Intent(getActivity(), MyLoadActivity.class);
                intent.putExtra("index", 2);
                break;
            case com.alvarex.driver.R.id.load_finish:
                intent = new Intent(getActivity(), MyLoadActivity.class);
                intent.putExtra("index", 3);
                break;
            case com.alvarex.driver.R.id.load_cancel:
                intent = new Intent(getActivity(), MyLoadActivity.class);
                intent.putExtra("index", 4);
                break;
            case com.alvarex.driver.R.id.heard_img:
                if (userInfoModel != null) {
                    userInfoModel.getUserAvatarAuditStatus(this);
                }
                break;
            case com.alvarex.driver.R.id.account_security_layout:
                intent = new Intent(getActivity(), BindActivity.class);
                break;
            case com.alvarex.driver.R.id.my_send_layout:
                intent = new Intent(getActivity(), ZeroLoadHallActivity.class);
                intent.putExtra("type", 1);
                break;
            case com.alvarex.driver.R.id.my_collection_layout:
                intent = new Intent(getActivity(), MyCollectActivity.class);
                break;
            case com.alvarex.driver.R.id.my_no_evaluate_layout:
                intent = new Intent(getActivity(), NotEvaluteActivity.class);
                break;
            case com.alvarex.driver.R.id.my_law:
                intent = new Intent(getActivity(), AgreementActivity.class);
                intent.putExtra("type", 5);
                break;
            case com.alvarex.driver.R.id.my_evaluate_layout:
                intent = new Intent(getActivity(), EvaluteAdminActivity.class);
                break;
            case com.alvarex.driver.R.id.wallet_layout:
                intent = new Intent(getActivity(), WalletActivity.class);
                break;
            // Both settings buttons lead to the same screen.
            case com.alvarex.driver.R.id.seting_bt:
            case com.alvarex.driver.R.id.auth_seting_bt:
                intent = new Intent(getActivity(), SetActivity.class);
                break;
            case com.alvarex.driver.R.id.auth_bt:
                UserIsAuthUtils userIsAuthUtils = new UserIsAuthUtils();
                // Casts the host to BaseActivity, so this fragment must be hosted by one or the
                // tap throws ClassCastException.
                userIsAuthUtils.authStatus((BaseActivity) getActivity());
                break;
            case com.alvarex.driver.R.id.my_service_person:
                // Dials the service number held in ConfigVariable.SERVER_PHONE.
                PhoneUtils.Tel(getContext(), ConfigVariable.SERVER_PHONE);
                break;
            case com.alvarex.driver.R.id.share_layout:
                intent = new Intent(getActivity(), InvitationActivity.class);
                break;
            case com.alvarex.driver.R.id.shape_achievement_layout:
                intent = new Intent(getActivity(), ShapeAchievementActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Reads the available, total and frozen amounts from static ConfigUtils fields rather than a
     * parameter; concatenating with "" turns each value into text. The available amount goes to
     * cash_tv.
     */
    @Override
    public void getBalanceCall() {
        cash_tv.setText("" + ConfigUtils.available);
        total_tv.setText("" + ConfigUtils.total);
        frozen_tv.setText("" + ConfigUtils.frozen);
    }

    /**
     * Casts data to UserOrderNumBean, so any other non-null type throws ClassCastException; null
     * leaves the badges as they were.
     */
    @Override
    public void setViewData(Object data) {
        super.setViewData(data);
        if (data != null) {
            UserOrderNumBean userOrderNumBean = (UserOrderNumBean) data;
            int num = userOrderNumBean.getLoadUnloadWaitingOrdersNum();
            // A badge shows only a positive count and is hidden otherwise. For example, 3 shows
            // "3", while 0 or a negative count sets the badge to GONE.
            if (num > 0) {
                load_pending_receipt_num.setVisibility(View.VISIBLE);
                load_pending_receipt_num.setText("" + num);
            } else {
                load_pending_receipt_num.setVisibility(View.GONE);
            }
            // num is reused for the waiting-to-load count, then for the loading count; each count
            // sets its own badge.
            num = userOrderNumBean.getLoadUnloadWaitingLoadNum();
            if (num > 0) {
                load_wait_num.setVisibility(View.VISIBLE);
                load_wait_num.setText("" + num);
            } else {
                load_wait_num.setVisibility(View.GONE);
            }
            num = userOrderNumBean.getLoadUnloadLoadingNum();
            if (num > 0) {
                loading_num.setVisibility(View.VISIBLE);
                loading_num.setText("" + num);
            } else {
                loading_num.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        // Reloads the balance before the base onResume, and only when getUserVisibleHint reports
        // the fragment visible.
        if (getUserVisibleHint()) {
            if (presenter != null) {
                presenter.load(false);
            }
        }
        super.onResume();
    }

}
