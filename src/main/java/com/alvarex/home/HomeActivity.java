/*
 * Main screen: five pages in a ViewPager, switched by a RadioGroup of tabs. initData registers a
 * receiver for "auth_action" that reloads user info, starts version-update checks, asks the
 * presenter for configuration, builds the pages and picks the start tab from the "initIndex"
 * extra. It also binds the user's mobile number as the push alias in both push SDKs. Tab clicks
 * move the pager through onCheckedChanged, and swipes check the matching button, so button order,
 * page order and HomeInitIndexEnum codes must all agree. Pressing back twice within two seconds
 * closes the screen, and onDestroy cancels the presenter's requests and unregisters the receiver.
 */
package com.alvarex.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.tool.DateUtil;
import android.tool.PackageUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.igexin.sdk.PushManager;
import com.alvarex.driver.R;
import com.alvarex.enums.HomeInitIndexEnum;
import com.alvarex.findGoods.FindGoodsFragment;
import com.alvarex.find_goods_history.FindGoodsHistoryParentFragment;
import com.alvarex.jiguang.TagAliasOperatorHelper;
import com.alvarex.model.user_info.IUserInfoModelCall;
import com.alvarex.model.user_info.UserInfoModel;
import com.alvarex.my_load.bean.GoodsDetailUserBean;
import com.alvarex.notification.NotificationPermissions;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.User;
import com.alvarex.verupdate.VerUpdate;
import com.alvarex.view.invitation.InvitationDialog;
import com.alvarex.view.load_unload.TaskListFragment;
import com.alvarex.view.logistics_dedicated_line.HomeDedicatedLineFragment;
import com.alvarex.view.user.MyUserFragment;

import java.util.ArrayList;

public class HomeActivity extends BaseNoToolBarActivity implements RadioGroup.OnCheckedChangeListener, IUserInfoModelCall {


    @Override
    public int getLayout() {
        // Runs every time getLayout is called. Any failure closing the one-key login page is only
        // logged, so the layout id is still returned.
        try {
            OneKeyLoginManager.getInstance().finishAuthActivity();
        } catch (Exception e) {
            Log.e("VVVOkGo", "销毁授权页异常");
        }
        return R.layout.activity_home;
    }

    @BindView(R.id.home_viewPager)
    ViewPager home_viewPager;

    @BindView(R.id.home_rb_find_goods)
    RadioButton home_rb_find_goods;

    @BindView(R.id.home_rb_load)
    RadioButton home_rb_load;

    @BindView(R.id.home_rb_get_goods_history)
    RadioButton home_rb_get_goods_history;

    @BindView(R.id.home_rb_user)
    RadioButton home_rb_user;

    @BindView(R.id.home_group)
    RadioGroup home_group;

    @BindView(R.id.home_rb_dedicated_line)
    RadioButton home_rb_dedicated_line;

    private ViewPagerFragmentAdapter fragmentAdapter;

    private HomePresenter presenter;

    private VerUpdate verUpdate;

    /**
     * Created once in initData and registered there; onDestroy unregisters it.
     */
    private HomeReceiver receiver;

    /**
     * Shows the invitation screen at most once per value of DateUtil.getDay(). For example, if the
     * stored value is 14 and today gives 15, the screen opens and 15 is stored; a later launch
     * that same day reads 15 and skips it.
     */
    private void goInvitation() {
         SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getSharedPreferencesUtils(getApplication());
        if (sharedPreferencesUtils.getVerCode() != DateUtil.getDay()) {
            startActivity(new Intent(this, InvitationDialog.class));
        }
        // The day is stored whether or not the screen opened, so the check compares against the
        // last launch.
        sharedPreferencesUtils.setVerCode(DateUtil.getDay());
    }



    @Override
    public void initView() {
        NotificationPermissions notificationPermissions = new NotificationPermissions();
        notificationPermissions.checkNotifySetting(this);
        goInvitation();
        home_group.setOnCheckedChangeListener(this);
        super.initView();
    }

    @Override
    public void setBase() {

    }

    @Override
    public void getUserInfo() {

    }

    @Override
    public void getBaseUserInfo(User googsUserInfo) {
    }

    @Override
    public void getOtherUserInfo(GoodsDetailUserBean goodsUserInfo, String type) {

    }


    class HomeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //实例化对象
            UserInfoModel userInfoModel = new UserInfoModel(HomeActivity.this);
            // Each broadcast builds a new UserInfoModel and requests user info, with this activity
            // as the receiver of the IUserInfoModelCall callbacks.
            userInfoModel.getUserInfo(HomeActivity.this);
        }
    }


    @Override
    public void initData() {
         // Only broadcasts with the action "auth_action" reach HomeReceiver.
         IntentFilter filter = new IntentFilter();
        filter.addAction("auth_action");
        if(receiver==null){
            receiver = new HomeReceiver();
        }
        //注册广播
        registerReceiver(receiver, filter);
        verUpdate = new VerUpdate(this);
        verUpdate.update();
        presenter = new HomePresenter(this);
         //获取配置参数
        presenter.getConfigVariable();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new FindGoodsFragment());
        fragmentList.add(new TaskListFragment());
        fragmentList.add(new HomeDedicatedLineFragment());
        fragmentList.add(new FindGoodsHistoryParentFragment());
        fragmentList.add(new MyUserFragment());
        fragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList);
        home_viewPager.setAdapter(fragmentAdapter);
        home_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe checks the matching button too; the buttons are in page order.
                ((RadioButton) home_group.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With no extra, 0 is used. Checking a button fires onCheckedChanged, which moves the
        // pager. If no code matches, no button is checked and the pager stays on its first page.
        int intExtra = getIntent().getIntExtra("initIndex", 0);
        if (intExtra == HomeInitIndexEnum.GET_GOODS.getCode()) {
            home_rb_find_goods.setChecked(true);
        } else if (intExtra == HomeInitIndexEnum.LOAD_INDEX.getCode()) {
            home_rb_load.setChecked(true);
        } else if (intExtra == HomeInitIndexEnum.GET_GOODS_HISTORY.getCode()) {
            home_rb_get_goods_history.setChecked(true);
        } else if (intExtra == HomeInitIndexEnum.USER_INDEX.getCode()) {
            home_rb_user.setChecked(true);
        } else if (intExtra == HomeInitIndexEnum.DEDICATED_LINE.getCode()) {
            home_rb_dedicated_line.setChecked(true);
        }

        if (verUpdate == null) {
            verUpdate = new VerUpdate(this);
        }
        verUpdate.delayUpdate();

        //极光推送
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.setAction(2);
        // The logged-in user's mobile number is the alias in both push SDKs, so
        // ConfigUtils.getUser() must return a user here.
        tagAliasBean.setAlias(ConfigUtils.getUser().getMobile());
        tagAliasBean.setAliasAction(true);
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 9, tagAliasBean);
        PushManager.getInstance().bindAlias(this, ConfigUtils.getUser().getMobile());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.home_rb_find_goods:
                // The false argument switches pages at once, without the scroll animation.
                home_viewPager.setCurrentItem(HomeInitIndexEnum.GET_GOODS.getCode(), false);
                break;
            case R.id.home_rb_load:
                home_viewPager.setCurrentItem(HomeInitIndexEnum.LOAD_INDEX.getCode(), false);
                break;
            case R.id.home_rb_get_goods_history:
                home_viewPager.setCurrentItem(HomeInitIndexEnum.GET_GOODS_HISTORY.getCode(), false);
                break;
            case R.id.home_rb_user:
                home_viewPager.setCurrentItem(HomeInitIndexEnum.USER_INDEX.getCode(), false);
                break;
            case R.id.home_rb_dedicated_line:
                home_viewPager.setCurrentItem(HomeInitIndexEnum.DEDICATED_LINE.getCode(), false);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only created in initData, so these lines rely on initData having run.
        presenter.clean();
        unregisterReceiver(receiver);
    }


    /**
     * Time of the last back press that showed the exit toast. Its starting value of 0 means the
     * first press always shows the toast.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at time t shows the toast. A second press at t+1500 is 2000 ms or
            // less after it, so the activity finishes. A second press at t+2500 shows the toast
            // again and resets the time.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }

            // Returning true consumes the back key, so the default handling does not finish the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the user comes back to this screen, the update is run again only if a forced update
        // is pending with a version code above the installed one.
        if (VerUpdate.whetherForce && VerUpdate.newVerCode > PackageUtils.getVersionCode(this) && verUpdate != null) {
            verUpdate.update();
        }
    }
}
