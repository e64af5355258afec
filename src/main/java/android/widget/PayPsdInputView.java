/*
 * An EditText limited to six numeric digits that paints its own box of six cells, with one dot per
 * entered digit, in place of text. Each time an insertion makes the text exactly six characters
 * long, it reports the value through onPasswordListener. From the second completed entry on, it
 * first compares the value with the previous one kept in lastPsd, which supports enter-twice
 * confirmation. init runs in the constructor and supplies the paints and input limits that onDraw
 * and onTextChanged rely on.
 */
package android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 6位支付密码输入框：画6个格子，每输入一位显示一个圆点，输满6位回调
 */
public class PayPsdInputView extends EditText {

    /**
     * 密码输入回调
     */
    public interface onPasswordListener {
        /**
         * 与上一次输入的密码不一致
         */
        void onDifference(String oldPsd, String newPsd);

        /**
         * 与上一次输入的密码一致
         */
        void onEqual(String psd);

        /**
         * 输满6位
         */
        void inputFinished(String inputPsd);
    }

    /**
     * The cell count, the input length cap and the length that triggers callbacks all come from
     * this one value.
     */
    private static final int MAX_COUNT = 6;

    private Paint borderPaint;
    private Paint dotPaint;
    private final RectF rectF = new RectF();
    private onPasswordListener listener;
    // 上一次输满的密码，用于两次输入的比较
    private String lastPsd;

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The stroke width is one density unit, so the border is 1dp thick. For example, density 3
        // gives a 3px line and a 6px corner radius in onDraw.
        float density = getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(0xFFD5D5D5);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
        // With the background and cursor removed, onDraw is the only visual. Long-click is
        // disabled so the text selection menu cannot appear.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the text at MAX_COUNT characters, so onTextChanged never sees more than six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
    }

    /**
     * Only stores the listener. The comparison itself happens in onTextChanged.
     */
    public void setComparePassword(onPasswordListener listener) {
        this.listener = listener;
    }

    /**
     * 清空已输入的密码
     */
    public void cleanPsd() {
        // Clears only the digits. lastPsd is kept, so the next full entry is still compared with
        // the previous one.
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 父类构造时也会调用，此时还没有监听
        if (listener == null || text == null || text.length() != MAX_COUNT || lengthAfter == 0) {
            // lengthAfter == 0 skips changes that only remove characters. Typing the sixth digit
            // fires the callbacks, while deleting from six down to five does not.
            return;
        }
        String psd = text.toString();
        // The first completed entry has nothing to compare with and only reaches inputFinished.
        // Every later entry goes to onEqual or onDifference first.
        if (lastPsd != null) {
            if (lastPsd.equals(psd)) {
                listener.onEqual(psd);
            } else {
                listener.onDifference(lastPsd, psd);
            }
        }
        // Updated before inputFinished runs, so each completed entry is compared with the one
        // right before it.
        lastPsd = psd;
        listener.inputFinished(psd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不画文字和光标，只画格子和圆点
        if (borderPaint == null) {
            return;
        }
        // The outline is inset by half the stroke width because strokes are centred on the path.
        // This keeps the whole line inside the padded area.
        float half = borderPaint.getStrokeWidth() / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Adding the scroll offset keeps the boxes fixed in the view even if the EditText scrolls
        // its content.
        float left = getPaddingLeft() + getScrollX();
        float top = getPaddingTop() + getScrollY();
        // Each cell is an equal sixth of the inner width. For example, a width of 300px gives 50px
        // cells, with separators from left+50 through left+250.
        float cell = width / MAX_COUNT;
        rectF.set(left + half, top + half, left + width - half, top + height - half);
        canvas.drawRoundRect(rectF, half * 4, half * 4, borderPaint);
        for (int i = 1; i < MAX_COUNT; i++) {
            float x = left + cell * i;
            canvas.drawLine(x, top, x, top + height, borderPaint);
        }
        int length = getText() == null ? 0 : getText().length();
        // The dot radius is an eighth of the cell's smaller side. For example, 50px cells and a
        // 40px height give a 5px radius, and each dot is centred in its cell.
        float radius = Math.min(cell, height) / 8;
        // The i < MAX_COUNT bound keeps the dots inside the box even if the text were longer than
        // the filter allows.
        for (int i = 0; i < length && i < MAX_COUNT; i++) {
            canvas.drawCircle(left + cell * i + cell / 2, top + height / 2, radius, dotPaint);
        }
    }
}
