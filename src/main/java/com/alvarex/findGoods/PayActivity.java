/*
 * Shows the deposit payment screen for one goods listing and passes that listing's id on to
 * EnterPayActivity when the pay button is pressed. initView reads the id from the launching intent
 * and wires both buttons to onClick.
 */
package com.alvarex.findGoods;

import android.content.Intent;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.driver.R;

public class PayActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.pay_bt)
    Button pay_bt;
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;

    String goodsId;
    @Override
    public void initView() {
        ll_tv.setText("支付定金");
        // Stored so onClick can forward it; it stays null if the launching intent had no goodsId
        // extra.
        goodsId =  getIntent().getStringExtra("goodsId");
        back_bt.setOnClickListener(this);
        pay_bt.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_pay;
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen; pay opens the next step with the same goods id.
        if(view.getId()==R.id.back_bt) finish();
        else if(view.getId()==R.id.pay_bt){
            Intent intent= new Intent(this,com.alvarex.findGoods.EnterPayActivity.class);
            intent.putExtra("goodsId",goodsId);
            startActivity(intent);
        }

    }
}
