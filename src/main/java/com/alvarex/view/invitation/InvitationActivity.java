/*
 * Shows the invitation reward screen: a vertical ticker of recent reward rows, the user's own
 * totals, a rule link and an invite button. initData creates the InvitationPresenter and starts
 * the load. Its results come back through setAdapter, which fills the ticker rows, and
 * setViewData, which passes a StatisticsBean of totals. The rule link opens AgreementActivity with
 * RULE_TYPE, and the invite button opens ShapeActivity.
 */
package com.alvarex.view.invitation;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.taobao.library.VerticalBannerView;
import com.alvarex.adapter.invitation.InvitationAdapter;
import com.alvarex.agreement.AgreementActivity;
import com.alvarex.driver.R;
import com.alvarex.presenter.invitation.InvitationBean;
import com.alvarex.presenter.invitation.InvitationPresenter;
import com.alvarex.presenter.invitation.StatisticsBean;
import com.alvarex.view.shape.ShapeActivity;

import java.util.ArrayList;

/**
 * 邀请有礼：滚动显示最近获得奖励的用户，显示自己已获得的奖励和邀请人数，去分享页邀请。
 */
public class InvitationActivity extends BaseNoToolBarActivity implements View.OnClickListener {

    /**
     * AgreementActivity 的活动规则页
     */
    private static final int RULE_TYPE = 6;

    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.obtained_tv)
    TextView obtained_tv;
    @BindView(R.id.people_num_tv)
    TextView people_num_tv;
    @BindView(R.id.banner_view)
    VerticalBannerView banner_view;
    @BindView(R.id.rule_tv)
    TextView rule_tv;
    @BindView(R.id.invite_bt)
    Button invite_bt;

    private InvitationPresenter presenter;
    private InvitationAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_invitation;
    }

    @Override
    public void setBase() {
        // presenter is only created in initData, so setBase relies on initData having run before
        // it.
        presenter.setBase();
    }

    @Override
    public void initView() {
        setDark(black);
        setStatusBarColor(Color.WHITE);
        ll_top.setBackgroundColor(Color.WHITE);
        ll_tv.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
        ll_tv.setText("邀请有礼");
        back_bt.setOnClickListener(this);
        rule_tv.setOnClickListener(this);
        invite_bt.setOnClickListener(this);
        super.initView();
    }

    @Override
    public void initData() {
        presenter = new InvitationPresenter(this);
        setBasePresenter(presenter);
        presenter.load(true);
    }

    /**
     * 最近获得奖励的用户
     */
    @Override
    public void setAdapter(ArrayList<?> list) {
        super.setAdapter(list);
        // Only the first non-empty list builds and starts the ticker; every later list returns
        // here. For example, if the first reply is empty and the second has three rows, the second
        // one builds the ticker, and a third reply cannot change the rows shown.
        if (list == null || list.size() == 0 || adapter != null) {
            return;
        }
        adapter = new InvitationAdapter((ArrayList<InvitationBean>) list);
        // setItem reads the activity on every row.
        adapter.setActivity(this);
        banner_view.setAdapter(adapter);
        banner_view.start();
    }

    /**
     * 我的邀请统计
     */
    @Override
    public void setViewData(Object data) {
        super.setViewData(data);
        // The cast is unchecked, so data must be a StatisticsBean. Any other object throws
        // ClassCastException, and null fails at getObtained.
        StatisticsBean bean = (StatisticsBean) data;
        obtained_tv.setText(bean.getObtained());
        people_num_tv.setText(bean.getPeopleNum());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.rule_tv:
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("type", RULE_TYPE);
                startActivity(intent);
                break;
            case R.id.invite_bt:
                startActivity(new Intent(this, ShapeActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A non-null adapter means start() has run, so stop is called only on a ticker that was
        // started.
        if (adapter != null) {
            banner_view.stop();
        }
        super.onDestroy();
    }
}
