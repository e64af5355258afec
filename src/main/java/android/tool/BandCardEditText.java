/*
 * Numeric EditText for card numbers: the constructor's init call sets a number input type, a key
 * listener that accepts only the digits 0 to 9, and a 19-character length filter.
 */
package android.tool;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 银行卡号输入框：只能输入数字，最多19位
 */
public class BandCardEditText extends EditText {

    private static final int MAX_LENGTH = 19;

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // Replaces the whole filter array, including any maxLength from XML, because init runs
        // after the super constructor has applied the attributes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
    }
}
