/*
 * Rates an order as good, medium or bad, with an optional comment, on a screen headed "评价货主".
 * initView styles the three radio buttons, registers the check listener and creates
 * EvaluatePresenter with the `linear` container. initData fills in the avatar, address and name
 * from the intent, checks the good option and takes orderNo from the intent. Each change of choice
 * stores that grade's EvaluateGrade code, recolours the buttons and calls presenter.createViews
 * with the code. The submit button passes orderNo, grade and the comment text to
 * presenter.submitEvaluate.
 */
package com.alvarex.view.evaluate;

import android.glideutils.GlideImgManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.enums.EvaluateGrade;
import com.alvarex.presenter.evaluate.EvaluatePresenter;
import com.alvarex.presenter.evaluate.IEvaluatePresenterCall;

/**
 * @Description : 评价货主
 */
public class EvaluteDriverActivity extends BaseActivity implements View.OnClickListener, IEvaluatePresenterCall, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.evaluate_rg)
    RadioGroup evaluate_rg;// 评价选项组
    @BindView(R.id.evaluate_rb_praise)
    RadioButton evaluate_rb_praise;// 好评
    @BindView(R.id.evaluate_rb_bad)
    RadioButton evaluate_rb_bad;// 差评
    @BindView(R.id.evaluate_rb_secondary)
    RadioButton evaluate_rb_secondary;// 中评
    @BindView(R.id.head_img)
    ImageView head_img;// 头像框
    @BindView(R.id.address_tv)
    TextView address_tv;// 地址
    @BindView(R.id.name_tv)
    TextView name_tv;// 名字
    @BindView(R.id.enter_bt)
    Button enter_bt;// 提交
    @BindView(R.id.evalute_edit)
    EditText evalute_edit;

    private EvaluatePresenter presenter;

    /**
     * Any initial value here is replaced in initData by the "orderNo" extra, which is null when
     * the extra is missing.
     */
    private String orderNo = "P065211050048403";
    /**
     * Holds the EvaluateGrade code of the checked button, and it is what submit sends.
     */
    private int grade;
    @Override
    public void setBase() {
        // Depends on initView having already created the presenter.
        presenter.setBase();
    }

    @Override
    public void initView() {
        ll_tv.setText("评价货主");
        back_bt.setOnClickListener(this);
        enter_bt.setOnClickListener(this);
        // 好评按钮的默认文字颜色
        evaluate_rb_praise.setTextColor(Color.parseColor("#ff7326"));
        // 将RadioButton的图标缩小为原尺寸的六分之一
        Drawable drawable = getResources().getDrawable(R.drawable.evalute_praise_rb_bg);
        // Integer division shrinks the bounds, so a 120×90 drawable is drawn at 20×15.
        // setCompoundDrawables uses these bounds as given.
        drawable.setBounds(new Rect(0, 0, drawable.getMinimumWidth()/6, drawable.getMinimumHeight()/6));
        evaluate_rb_praise.setCompoundDrawables(null, drawable,null,null);
        // 中评的图标
        Drawable drawable1 = getResources().getDrawable(R.drawable.evalute_secondary_rb_bg);
        drawable1.setBounds(new Rect(0, 0, drawable1.getMinimumWidth()/6, drawable1.getMinimumHeight()/6));
        evaluate_rb_secondary.setCompoundDrawables(null, drawable1,null,null);
        // 差评的图标
        Drawable drawable2 = getResources().getDrawable(R.drawable.evalute_bad_rb_bg);
        drawable2.setBounds(new Rect(0, 0, drawable2.getMinimumWidth()/6, drawable2.getMinimumHeight()/6));
        evaluate_rb_bad.setCompoundDrawables(null, drawable2,null,null);
        // RadioGroup选中事件
        evaluate_rg.setOnCheckedChangeListener(this);
        // 初始化
        presenter = new EvaluatePresenter(this,this, linear);
        setBasePresenter(presenter);
        presenter.load(true);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_evalute_shipper;
    }

    @Override
    public void initData() {
        GlideImgManager.glideLoader(this,getIntent().getStringExtra("avatar"),head_img,R.drawable.head_img_def);
        String address = getIntent().getStringExtra("address");
        address_tv.setText(address);
        String realName = getIntent().getStringExtra("realName");
        name_tv.setText(realName);
        // If the button was not already checked, this fires onCheckedChanged, which calls the
        // presenter created in initView.
        evaluate_rb_praise.setChecked(true);
        // Grade is set here directly as well, because the listener does not fire when the button
        // was already checked.
        grade = EvaluateGrade.PRAISE.getCode();
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_bt:
                finish();
                break;
            case R.id.enter_bt:
                String text = evalute_edit.getText().toString();
                // The comment text is sent as typed, so it may be empty.
                presenter.submitEvaluate(orderNo,grade,text);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case highlights the chosen button in its own colour, greys the other two with
        // #dbdbdb, and then has the presenter create views for that grade. Any other id, such as
        // -1 when the group is cleared, leaves grade unchanged.
        switch (checkedId) {
            case R.id.evaluate_rb_praise:
                grade = EvaluateGrade.PRAISE.getCode();
                evaluate_rb_praise.setTextColor(Color.parseColor("#ff7326"));
                evaluate_rb_secondary.setTextColor(Color.parseColor("#dbdbdb"));
                evaluate_rb_bad.setTextColor(Color.parseColor("#dbdbdb"));
                presenter.createViews(EvaluateGrade.PRAISE.getCode());
                break;
            case R.id.evaluate_rb_bad:
                grade = EvaluateGrade.BAD.getCode();
                evaluate_rb_praise.setTextColor(Color.parseColor("#dbdbdb"));
                evaluate_rb_secondary.setTextColor(Color.parseColor("#dbdbdb"));
                evaluate_rb_bad.setTextColor(Color.parseColor("#666466"));
                presenter.createViews(EvaluateGrade.BAD.getCode());
                break;
            case R.id.evaluate_rb_secondary:
                grade = EvaluateGrade.SECONDARY.getCode();
                evaluate_rb_praise.setTextColor(Color.parseColor("#dbdbdb"));
                evaluate_rb_bad.setTextColor(Color.parseColor("#dbdbdb"));
                evaluate_rb_secondary.setTextColor(Color.parseColor("#f9a700"));
                presenter.createViews(EvaluateGrade.SECONDARY.getCode());
                break;
            default:
                break;
        }
    }
}
