/*
 * Shows a promotion screen. Once the presenter delivers a ShapeBean, the promotion code is added
 * to a label and the bean's URL is drawn as a QR code with a logo. The save button renders the
 * linear layout to a bitmap and writes it to a file. initView must run before initData, because
 * initView creates the presenter that initData calls load on. initData also creates the
 * ViewGroupToBitmap, whose result comes back through savePictureResult.
 */
package com.alvarex.view.shape;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.tool.ViewGroupToBitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.alvarex.driver.R;
import com.alvarex.presenter.shape.ShapeBean;
import com.alvarex.presenter.shape.ShapePresenter;
import com.alvarex.utils.create_code.CreateCodeUtils;

public class ShapeActivity extends BaseNoToolBarActivity implements View.OnClickListener, ViewGroupToBitmap.ViewGroupToBitmapCall {
    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.back_bt)
    ViewGroup back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.code_img)
    ImageView code_img;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.save_bt)
    Button save_bt;
    @BindView(R.id.code_tv)
    TextView code_tv;
    private ShapePresenter presenter;
    private ViewGroupToBitmap viewGroupToBitmap;

    @Override
    public void setBase() {
        // Guarded because the presenter exists only once initView has run.
        if (presenter != null) {
            presenter.setBase();
        }
    }

    @Override
    public void initView() {
        ll_top.setBackgroundColor(getResources().getColor(R.color.card_color));
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
        back_bt.setOnClickListener(this);
        ll_tv.setText("分享推广");
        ll_tv.setTextColor(Color.BLACK);
        setDark(black);
        setStatusBarColor(getResources().getColor(R.color.card_color));
        save_bt.setOnClickListener(this);

        // The presenter is created and registered with the base class before super.initView runs.
        presenter = new ShapePresenter(this);
        setBasePresenter(presenter);
        super.initView();
    }

    @Override
    public void initData() {
        viewGroupToBitmap = new ViewGroupToBitmap(this, this);
        presenter.load(true);
    }

    @Override
    public void setViewData(Object data) {
        super.setViewData(data);
        if (data != null) {
            ShapeBean shapeBean = (ShapeBean) data;
            // Appends rather than replaces, so the label's current text stays as a prefix of the
            // code.
            code_tv.setText(code_tv.getText() + shapeBean.getPromotion_code());
            CreateCodeUtils createCodeUtils = new CreateCodeUtils();
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo_icon);

            try {
                // If encoding the URL throws a WriterException, the image is left empty and only a
                // toast is shown.
                Bitmap bitmap = createCodeUtils.createCode(shapeBean.getUrl(), logo, BarcodeFormat.QR_CODE);
                code_img.setImageBitmap(bitmap);
            } catch (WriterException e) {
                onErrToast("二维码生成失败");
            }

        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shape;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.save_bt:
                if (viewGroupToBitmap != null) {
                    // The file name is the layout's numeric id followed by a fixed suffix, so
                    // every save uses the same name. The bitmap is captured from linear at click
                    // time, which includes the QR image only if it has already been set.
                    viewGroupToBitmap.saveBitmapInFile(linear.getId() + "1259.jpg", viewGroupToBitmap.getBitmap(linear));
                }
                break;
        }
    }

    @Override
    public void savePictureResult(int code) {
        // A result code of 0 is treated as success, and any other value reports failure.
        if (code == 0) {
            onErrToast("保存成功");
        } else {
            onErrToast("保存失败");
        }
    }
}
