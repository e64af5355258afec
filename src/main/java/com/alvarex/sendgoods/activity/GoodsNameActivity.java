/*
 * Lets the user pick or type a goods name and sends it back to the calling activity. initData
 * builds a GoodsNamePresenter from the pageType extra and calls load(true). A list passed to
 * setAdapter becomes tappable history chips, while initView wires the fixed hot-name chips.
 * Tapping any chip copies its text into goods_name_edit through setGoodsName, and both the back
 * and confirm buttons finish with result code 1 and a "goodsName" extra.
 */
package com.alvarex.sendgoods.activity;

import android.content.Intent;
import android.support.constraint.Group;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.alvarex.driver.R;
import com.alvarex.presenter.goods_name.GoodsNameBean;
import com.alvarex.presenter.goods_name.GoodsNamePresenter;

import java.util.ArrayList;

/**
 * 货物名称页面
 */
public class GoodsNameActivity extends BaseNoToolBarActivity implements View.OnClickListener {
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.status_enter_bt)
    TextView status_enter_bt;
    @BindView(R.id.goods_name_edit)
    EditText goods_name_edit;
    @BindView(R.id.hot_name)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.history_group)
    Group history_group;
    @BindView(R.id.history_name)
    FlexboxLayout history_name;
    @BindView(R.id.tv01)
    TextView tv01;
    @BindView(R.id.tv02)
    TextView tv02;
    @BindView(R.id.tv03)
    TextView tv03;
    @BindView(R.id.tv04)
    TextView tv04;
    @BindView(R.id.tv05)
    TextView tv05;
    @BindView(R.id.tv06)
    TextView tv06;
    /**
     * Created in initData and null until then, which is why setBase checks it.
     */
    private GoodsNamePresenter presenter;

    @Override
    public void setBase() {
        // Forwards only once the presenter exists; a call made before initData does nothing.
        if (presenter != null)
            presenter.setBase();
    }

    @Override
    public void initView() {
        ll_tv.setText("货物名称");
        back_bt.setOnClickListener(this);
        status_enter_bt.setOnClickListener(this);
        // Every child of the hot-name flexbox is cast to TextView, so that container must hold
        // only TextViews. Their clicks reach onClick, which acts only on the ids tv01 to tv06.
        for (int i = 0; i < flexboxLayout.getChildCount(); i++) {
            ((TextView) flexboxLayout.getChildAt(i)).setOnClickListener(this);
        }
        ll_tv.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
        setDark(black);
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
        status_enter_bt.setVisibility(View.VISIBLE);
        status_enter_bt.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
        ll_top.setBackgroundColor(getResources().getColor(R.color.card_color));
        setStatusBarColor(getResources().getColor(R.color.card_color));
        // The base class setup runs after the title, colours and listeners have been applied.
        super.initView();
    }

    @Override
    public void initData() {
        // 0 is both the default when the extra is missing and the value that leaves the
        // presenter's order type untouched.
        int pageType = getIntent().getIntExtra("pageType", 0);
        presenter = new GoodsNamePresenter(this);
        if (pageType != 0)
            presenter.setOrderType(pageType);
        setBasePresenter(presenter);
        presenter.load(true);
    }

    @Override
    public void setAdapter(ArrayList<?> data) {
        super.setAdapter(data);
        // A null or empty list leaves history_group in its layout visibility. Otherwise the group
        // is shown and each bean is appended after any chips already present.
        if (data != null && data.size() > 0) {
            history_group.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                // Each element must be a GoodsNameBean, or the cast throws ClassCastException.
                addHistoryItem((GoodsNameBean) data.get(i));
            }
        }
    }

    private void addHistoryItem(GoodsNameBean goodsNameBean) {
        TextView textView = new TextView(this);
        // The listener reads the chip's text at click time rather than keeping the bean.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setGoodsName(textView.getText().toString());
            }
        });
        // Adding the view first lets the flexbox give it default FlexboxLayout.LayoutParams, which
        // the cast below depends on. Before addView, getLayoutParams would return null.
        history_name.addView(textView); //添加到父View
        textView.setText(goodsNameBean.getGoodsName()); //设置内容
        textView.setBackgroundResource(R.drawable.white_rect_radius_card);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_30));
        textView.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding((int) getResources().getDimension(R.dimen.dp_20), 0, (int) getResources().getDimension(R.dimen.dp_20), 0);
        // These fields are changed on the params object the view already holds, so they take
        // effect on the next layout pass. The width wraps the text but is never below dp_218, and
        // the height is fixed at dp_80.
        FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.setMinWidth((int) getResources().getDimension(R.dimen.dp_218));
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_80);
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_24);
        layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_23);
        Log.i("OkGo+++", textView.getLeft() + "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                // Back also reports result code 1, but with an empty "goodsName", so the caller
                // can tell back from confirm only by the value.
                Intent intent = new Intent();
                intent.putExtra("goodsName", "");
                setResult(1, intent);
                finish();
                break;
            case R.id.status_enter_bt:
                intent = new Intent();
                intent.putExtra("goodsName", goods_name_edit.getText().toString());
                setResult(1, intent);
                finish();
                break;
            case R.id.tv01:
                setGoodsName(tv01.getText().toString());
                break;
            case R.id.tv02:
                setGoodsName(tv02.getText().toString());
                break;
            case R.id.tv03:
                setGoodsName(tv03.getText().toString());
                break;
            case R.id.tv04:
                setGoodsName(tv04.getText().toString());
                break;
            case R.id.tv05:
                setGoodsName(tv05.getText().toString());
                break;
            case R.id.tv06:
                setGoodsName(tv06.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the edit's content and moves the cursor to the end; for example, "Steel" has length
     * 5, so the selection is 5.
     */
    private void setGoodsName(String content) {
        goods_name_edit.setText(content);
        //光标移到最后
        goods_name_edit.setSelection(goods_name_edit.getText().toString().length());
    }

    @Override
    public int getLayout() {
        return R.layout.activity_goods_name;
    }
}
