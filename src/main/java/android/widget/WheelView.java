/*
 * Wheel of plain strings in which each item is its own label. The nested listener fixes
 * BaseWheelView's listener type to String for callers.
 */
package android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 文字滚轮
 */
public class WheelView extends BaseWheelView<String> {

    public static class OnWheelViewListener extends BaseWheelView.OnWheelViewListener<String> {
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String label(String item) {
        return item;
    }
}
