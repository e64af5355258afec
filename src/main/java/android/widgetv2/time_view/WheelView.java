/*
 * Wheel of TimeBean items labelled by getName(). The nested listener fixes BaseWheelView's
 * listener type to TimeBean, so callers need no type arguments.
 */
package android.widgetv2.time_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseWheelView;

/**
 * 时间滚轮
 */
public class WheelView extends BaseWheelView<TimeBean> {

    public static class OnWheelViewListener extends BaseWheelView.OnWheelViewListener<TimeBean> {
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String label(TimeBean item) {
        return item.getName();
    }
}
