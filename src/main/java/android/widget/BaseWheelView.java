/*
 * Abstract wheel picker built on a ScrollView that holds a vertical LinearLayout of TextViews: one
 * per item, plus offset blank rows above and below, so the middle of the offset*2+1 visible rows
 * is the selection. setItems and setOffset rebuild the rows and reset to the first real item.
 * Scrolling recolours the row nearest the middle. After a touch is released, scrollerTask polls
 * the scroll position until it stops, snaps to the nearest row and reports it. Row height is
 * measured once and drives the fixed view height, the snapping math and the background lines.
 */
package android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：上下各留 offset 个空位，中间一项为选中项，滚动停止后对齐并回调选中项
 */
public abstract class BaseWheelView<T> extends ScrollView {

    /**
     * 选中回调，selectedIndex 含上方的 offset 个空位
     */
    public static class OnWheelViewListener<T> {
        /**
         * selectedIndex counts the blank rows, so the first real item arrives as offset, e.g. 1 by
         * default; subtract offset to index the list given to setItems.
         */
        public void onSelected(int selectedIndex, T item) {
        }
    }

    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFFBBBBBB;
    private static final int LINE_COLOR = 0xFFE5E5E5;
    /**
     * Milliseconds between scroll-position polls.
     */
    private static final int CHECK_DELAY = 50;

    private LinearLayout views;
    /**
     * A copy of the caller's list, so later changes to that list reach the wheel only through
     * another setItems.
     */
    private final List<T> data = new ArrayList<>();
    // 含上下空位的项
    private final List<T> items = new ArrayList<>();
    /**
     * The default offset of 1 shows three rows.
     */
    private int offset = 1;
    /**
     * Index into items, so it starts at offset, the first real item.
     */
    private int selectedIndex = 1;
    /**
     * Stays 0 until the first row is created; the code that divides by it or draws with it returns
     * early until then.
     */
    private int itemHeight;
    /**
     * Scroll position at the last poll, compared with the current one to tell whether scrolling
     * has stopped.
     */
    private int initialY;
    private OnWheelViewListener<T> onWheelViewListener;

    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            if (initialY != newY) {
                // 仍在滚动，稍后再检查
                initialY = newY;
                postDelayed(this, CHECK_DELAY);
                return;
            }
            if (itemHeight == 0) {
                return;
            }
            // Snaps to the nearest row: with itemHeight 100 and offset 1, scrollY 260 has
            // remainder 60 > 50, so it scrolls to 300 and selects 2 + 1 + 1 = 4, while scrollY 240
            // scrolls back to 200 and selects 3.
            int remainder = initialY % itemHeight;
            int divided = initialY / itemHeight;
            if (remainder == 0) {
                selectedIndex = divided + offset;
            } else if (remainder > itemHeight / 2) {
                // smoothScrollTo only moves the content; with no ACTION_UP involved, the snap does
                // not restart the task.
                smoothScrollTo(0, initialY - remainder + itemHeight);
                selectedIndex = divided + offset + 1;
            } else {
                smoothScrollTo(0, initialY - remainder);
                selectedIndex = divided + offset;
            }
            // Reported at once, before the snap animation ends; selectedIndex already holds the
            // target row.
            onSelectedCallBack();
        }
    };

    public BaseWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        // No overscroll glow or bounce, so scrolling stays within the rows' extent.
        setOverScrollMode(OVER_SCROLL_NEVER);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        // The ScrollView's only child; all rows live inside it.
        addView(views);
        setBackground(new LineDrawable());
    }

    public void setOnWheelViewListener(OnWheelViewListener<T> onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /**
     * A null list leaves only the blank rows.
     */
    public void setItems(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        initData();
    }

    /**
     * 上下空位数，显示 offset*2+1 项
     */
    public void setOffset(int offset) {
        // Rebuilding the rows also resets the selection to the first item.
        this.offset = offset;
        initData();
    }

    /**
     * 选中第 position 项（不含空位）
     */
    public void setSeletion(int position) {
        // Expects 0 <= position < item count; selectedIndex is set at once, while the scroll waits
        // for a later message loop pass.
        final int p = position;
        selectedIndex = p + offset;
        refreshItemView(p * itemHeight);
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so the scroll runs after layout has given the content its height, because
                // the ScrollView clamps scrolling to that height.
                scrollTo(0, p * itemHeight);
            }
        });
    }

    private void initData() {
        items.clear();
        // e.g. offset 1 and data [A, B] give items [null, A, B, null]; the null entries show as
        // blank rows.
        for (int i = 0; i < offset; i++) {
            items.add(null);
        }
        items.addAll(data);
        for (int i = 0; i < offset; i++) {
            items.add(null);
        }
        // Old rows are dropped so the children line up with items index for index, which
        // refreshItemView and onSelectedCallBack rely on.
        views.removeAllViews();
        for (T item : items) {
            views.addView(createView(item == null ? "" : label(item)));
        }
        // Resets to the first real item at scroll 0 without calling the listener.
        selectedIndex = offset;
        scrollTo(0, 0);
        refreshItemView(0);
        // requestLayout makes onMeasure recompute the height with the new row height or offset.
        requestLayout();
    }

    private TextView createView(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // 12dp padding on each side, together with the 18sp text, sets the row height.
        int padding = dip2px(12);
        tv.setPadding(padding, padding, padding, padding);
        // Only the first row is measured, with unspecified specs, and its height is used for every
        // row; all rows are single-line with the same text size and padding.
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        // Same nearest-row rule as scrollerTask: itemHeight 100, offset 1 and y 160 give 1 + 1 + 1
        // = 3, because 60 > 50.
        int position = y / itemHeight + offset;
        int remainder = y % itemHeight;
        if (remainder > itemHeight / 2) {
            position = position + 1;
        }
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            // Exactly one row is highlighted, and a position past the last row highlights none.
            itemView.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private void onSelectedCallBack() {
        // Nothing is reported when the index falls outside items or lands on a blank row.
        if (onWheelViewListener != null && selectedIndex >= 0 && selectedIndex < items.size()
                && items.get(selectedIndex) != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    /**
     * 一项显示的文字
     */
    protected abstract String label(T item);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before the first row is measured the normal measure is used; after that the height is
        // forced to exactly offset*2+1 rows, e.g. 3 rows of 100 px give 300 px.
        if (itemHeight > 0) {
            // 高度固定为显示的项数
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Keeps the highlight on the row under the middle while scrolling by touch, fling or
        // smoothScrollTo.
        refreshItemView(t);
    }

    @Override
    public void fling(int velocityY) {
        // 降低惯性滑动速度
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Snapping starts only after the finger lifts; a fling continues after ACTION_UP, so the
        // task keeps polling until the position stops changing.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    private void startScrollerTask() {
        initialY = getScrollY();
        // Removing the pending task first keeps at most one poll loop running.
        removeCallbacks(scrollerTask);
        postDelayed(scrollerTask, CHECK_DELAY);
    }

    private int dip2px(float dpValue) {
        return (int) (dpValue * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 背景：选中项上下两条线（背景不随内容滚动）
     */
    private class LineDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LineDrawable() {
            paint.setColor(LINE_COLOR);
            // Lines are 1dp wide.
            paint.setStrokeWidth(dip2px(1));
        }

        @Override
        public void draw(Canvas canvas) {
            if (itemHeight == 0) {
                return;
            }
            // The lines span the middle two thirds of the width.
            int width = getBounds().width();
            // Top and bottom edges of the middle row, e.g. offset 1 and itemHeight 100 put the
            // lines at 100 and 200 px.
            float top = itemHeight * offset;
            float bottom = itemHeight * (offset + 1);
            canvas.drawLine(width / 6f, top, width * 5 / 6f, top, paint);
            canvas.drawLine(width / 6f, bottom, width * 5 / 6f, bottom, paint);
        }

        /**
         * Alpha and colour filter requests are ignored, so the line colour stays fixed.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Translucent because only two lines are drawn and the rest shows through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
