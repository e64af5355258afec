/*
 * Lists the user's saved routes and controls a reminder switch. Each onResume refetches the base
 * user info through UserInfoModel and reloads routes through RoutesPresenter, and route lists
 * arrive through setAdapter. getBaseUserInfo copies the reminder flag into SharedPreferences and
 * onto the switch. A switch change updates the views and calls the presenter only when the new
 * state differs from the stored user's flag. The edit link toggles the adapter's edit mode, and
 * presetRouteDel forwards deletions to the presenter.
 */
package com.alvarex.view.set_routes;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.tool.StringUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.adapter.routes_list.RoutesAdapter;
import com.alvarex.driver.R;
import com.alvarex.model.user_info.IUserInfoModelCall;
import com.alvarex.model.user_info.UserInfoModel;
import com.alvarex.my_load.bean.GoodsDetailUserBean;
import com.alvarex.presenter.set_routes.RoutesPresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.User;

import java.util.ArrayList;

public class RoutesActivity extends BaseActivity implements View.OnClickListener, IUserInfoModelCall {
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.notice_img)
    ImageView notice_img;
    @BindView(R.id.notice_switch)
    Switch notice_switch;
    @BindView(R.id.notice_state_tv)
    TextView notice_state_tv;
    @BindView(R.id.add_router_bt)
    Button add_router_bt;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.notice_state_img)
    ImageView notice_state_img;
    @BindView(R.id.routes_num_tv)
    TextView routes_num_tv;
    @BindView(R.id.edit_tv)
    TextView edit_tv;
    @BindView(R.id.linear01)
    LinearLayout linear01;

    private RoutesPresenter presenter;
    /**
     * Mirrors the switch state. It stays false until the first change arrives.
     */
    private boolean isOpen = false;
    private RoutesAdapter routesAdapter;
    private UserInfoModel userInfoModel;

    private int type;


    @Override
    public int getLayout() {
        return R.layout.activity_routes;
    }

    @Override
    public void setBase() {
        presenter.setBase();
    }

    @Override
    public void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        String title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        // When StringUtils.isNull reports the title extra missing, a default title is shown
        // instead.
        if (StringUtils.isNull(title)) {
            ll_tv.setText("货源信息");
        } else {
            ll_tv.setText(title);
        }

        back_bt.setOnClickListener(this);
        add_router_bt.setOnClickListener(this);
        edit_tv.setOnClickListener(this);

        // Fires for user taps and for setChecked calls from getBaseUserInfo, but only when the
        // checked state actually changes.
        notice_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isOpen = isChecked;
                setSwitchState();
            }
        });
    }

    private void setSwitchState() {
        if (isOpen) {
            notice_state_tv.setText("提醒已打开");
            notice_img.setVisibility(View.INVISIBLE);
            notice_state_img.setBackgroundResource(R.drawable.notice_img_open);
        } else {
            notice_state_img.setBackgroundResource(R.drawable.notice_img_close);
            notice_state_tv.setText("提醒已关闭");
            notice_img.setVisibility(View.VISIBLE);
        }
        // A state that matches the ConfigUtils user's flag, such as the switch being synced from
        // fetched info, updates only the views. Any other state is sent through the presenter.
        if (ConfigUtils.getUser().isVoiceReminder() != isOpen)
            presenter.voiceReminder(isOpen);
    }

    @Override
    public void initData() {
        presenter = new RoutesPresenter(this);
        setBasePresenter(presenter);
        presenter.setType(type);

        userInfoModel = new UserInfoModel(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks skip the refresh if initData has not yet built these objects. Reloading
        // on every resume shows a route just added in AddRoutesActivity.
        if (userInfoModel != null)
            userInfoModel.getBaseUserInfo();

        if (presenter != null)
            presenter.load(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.add_router_bt:
                Intent intent = new Intent(this, AddRoutesActivity.class);
                // Forwards this list's type so the new route is added under the same type.
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.edit_tv:
                // Nothing happens until the first list has created the adapter.
                if (routesAdapter!=null){
                    if(routesAdapter.isEdit()){
                        routesAdapter.setEdit(false);
                        edit_tv.setText("编辑");
                    }else{
                        routesAdapter.setEdit(true);
                        edit_tv.setText("取消编辑");
                    }
                    // A full refresh redraws every row in the new mode.
                    routesAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void setAdapter(ArrayList<?> list) {
        super.setAdapter(list);

        // A null list counts as 0. With 3 routes the label shows "（3/10）" and linear01 stays
        // visible; at 10 or more linear01 is hidden.
        int count = (list == null) ? 0 : list.size();
        if(count>=10){
            linear01.setVisibility(View.GONE);
        }else{
            linear01.setVisibility(View.VISIBLE);
        }
        routes_num_tv.setText("（"+count+"/10"+"）");
        // The adapter is created for the first list and reused afterwards, with only its list
        // replaced.
        if (routesAdapter == null) {
            routesAdapter = new RoutesAdapter(this, (ArrayList) list);
            recycler.setAdapter(routesAdapter);
        } else {
            routesAdapter.setRoutesBeans((ArrayList) list);
        }
        routesAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userInfoModel.clear();
    }

    @Override
    public void getOtherUserInfo(GoodsDetailUserBean userBean, String message) {

    }

    @Override
    public void getUserInfo() {

    }

    @Override
    public void getBaseUserInfo(User user) {
        // Stores the flag under "voiceReminder" before setChecked. setChecked may fire the
        // listener and reach the comparison in setSwitchState.
        SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).put("voiceReminder", user.isVoiceReminder());
        if (user.isVoiceReminder())
            notice_switch.setChecked(true);
        else
            notice_switch.setChecked(false);
    }

    /**
     * Deletion entry point for code that holds this activity. It does nothing until initData has
     * created the presenter.
     */
    public void presetRouteDel(String id) {
        if (presenter != null)
            presenter.presetRouteDel(id);
    }
}
