/*
 * Collects the second step of a shipment and publishes it. Each row either opens a picker with
 * startActivityForResult or shows the load-method dialog. The returned value is pushed to
 * SendGoodNextPresenter and also shown in the row, so the presenter always holds what the screen
 * displays. The goods name is also kept locally, because publishing is blocked here until it is
 * set. All other checks and the publish request belong to the presenter.
 */
package com.alvarex.sendgoods.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.tool.OneClickUtils;
import android.tool.StringUtils;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.sendgoods.SendGoodNextPresenter;

/**
 * 发货第二步：填写货物名称、装卸方式、付款方式、运费和备注后发布。
 * Route, vehicle and weight come from the first step in the intent, read by the presenter.
 * Each row opens a picker whose result code is the same as its request code.
 */
public class SendGoodsNextActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These values are matched against the picker's result code, not the request code, so each
     * picker must finish with the same number.
     */
    private static final int GOODS_NAME_CODE = 1;
    private static final int PAY_WAYS_CODE = 3;
    private static final int FREIGHT_CODE = 4;
    private static final int REMARK_CODE = 5;

    /**
     * 装卸方式选项
     */
    private static final String[] LOAD_WAYS = {"一装一卸", "一装两卸", "一装多卸", "两装一卸", "多装多卸"};

    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.goods_name_tv)
    TextView goods_name_tv;
    @BindView(R.id.load_ways_tv)
    TextView load_ways_tv;
    @BindView(R.id.pay_ways_tv)
    TextView pay_ways_tv;
    @BindView(R.id.freight_tv)
    TextView freight_tv;
    @BindView(R.id.remark_tv)
    TextView remark_tv;
    @BindView(R.id.send_bt)
    Button send_bt;

    private SendGoodNextPresenter presenter;
    /**
     * Mirrors the presenter's goods name; it is used only for the check before publishing.
     */
    private String goodsName;

    @Override
    public int getLayout() {
        return R.layout.activity_send_goods_next;
    }

    @Override
    public void initView() {
        ll_tv.setText("货物信息");
        back_bt.setOnClickListener(this);
        goods_name_tv.setOnClickListener(this);
        load_ways_tv.setOnClickListener(this);
        pay_ways_tv.setOnClickListener(this);
        freight_tv.setOnClickListener(this);
        remark_tv.setOnClickListener(this);
        send_bt.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The presenter reads the first step's extras in its constructor.
        presenter = new SendGoodNextPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps on the same view are ignored, so a double tap on publish cannot send
        // two requests.
        if (OneClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.goods_name_tv:
                startActivityForResult(new Intent(this, GoodsNameActivity.class), GOODS_NAME_CODE);
                break;
            case R.id.load_ways_tv:
                showLoadWaysDialog();
                break;
            case R.id.pay_ways_tv:
                startActivityForResult(new Intent(this, PayMethodActivity.class), PAY_WAYS_CODE);
                break;
            case R.id.freight_tv:
                startActivityForResult(new Intent(this, CostActivity.class), FREIGHT_CODE);
                break;
            case R.id.remark_tv:
                startActivityForResult(new Intent(this, RemarksActivity.class), REMARK_CODE);
                break;
            case R.id.send_bt:
                // Only the goods name is checked on this screen; every other field is left to the
                // presenter.
                if (StringUtils.isNull(goodsName)) {
                    onErrToast("请填写货物名称");
                    return;
                }
                presenter.sendGood();
                break;
        }
    }

    private void showLoadWaysDialog() {
        new AlertDialog.Builder(this)
                .setTitle("装卸方式")
                .setItems(LOAD_WAYS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The index from the dialog picks the same LOAD_WAYS entry for both the
                        // presenter and the row, so they stay in step.
                        presenter.setLoadWays(LOAD_WAYS[which]);
                        load_ways_tv.setText(LOAD_WAYS[which]);
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker left without returning an intent sends no data, and the row keeps its old
        // value.
        if (data == null) {
            return;
        }
        // The switch is on resultCode, so a picker that returns a different code is ignored.
        switch (resultCode) {
            case GOODS_NAME_CODE:
                // An empty name means the picker was left with back.
                String name = data.getStringExtra("goodsName");
                if (!StringUtils.isNull(name)) {
                    goodsName = name;
                    presenter.setGoodsName(name);
                    goods_name_tv.setText(name);
                }
                break;
            case PAY_WAYS_CODE:
                String payType = data.getStringExtra("payType");
                // Taken as returned, even null; setText(null) just shows an empty row.
                presenter.setPayWays(payType);
                pay_ways_tv.setText(payType);
                break;
            case FREIGHT_CODE:
                String cost = data.getStringExtra("cost");
                String unit = data.getStringExtra("unit");
                presenter.setFreight(cost);
                presenter.setFreightUnit(unit);
                // Cost "300" with unit "吨" shows "300元/吨"; an empty cost clears the row, although
                // the empty value is still passed to the presenter.
                freight_tv.setText(StringUtils.isNull(cost) ? "" : cost + "元/" + unit);
                break;
            case REMARK_CODE:
                String remarks = data.getStringExtra("remarks");
                presenter.setRemark(remarks);
                remark_tv.setText(remarks);
                break;
        }
    }

    /**
     * 发布成功（提示已由presenter显示）
     */
    public void sendGoodFinish() {
        finish();
    }
}
