package android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 文字滚轮
 */
public class WheelView extends BaseWheelView<String> {

    /**
     * 选中回调，selectedIndex 含上方的 offset 个空位
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected String label(String item) {
        return item;
    }

    @Override
    protected void onSelected(int selectedIndex, String item) {
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, item);
        }
    }
}
