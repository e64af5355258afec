// Stands in for VerticalBannerView (com.taobao.library).
package com.taobao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A vertical ticker that shows the adapter's items one after another, each sliding up in place of
 * the previous one.
 */
public class VerticalBannerView extends FrameLayout {

    /** 每项停留时间 */
    private static final long GAP = 4000;
    private static final long DURATION = 500;

    private BaseBannerAdapter<?> adapter;
    private View current;
    private View next;
    private int position;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    /**
     * The XML attributes are not read in this stub, so the pause and slide time stay fixed, unlike
     * the library, which takes them from its gap and animDuration attributes.
     */
    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseBannerAdapter<?> adapter) {
        stop();
        this.adapter = adapter;
        removeAllViews();
        current = null;
        next = null;
        position = 0;
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        current = adapter.getView(this);
        next = adapter.getView(this);
        bind(adapter, current, 0);
        next.setVisibility(INVISIBLE);
        addView(current);
        addView(next);
    }

    /** 多于一项时开始轮播 */
    public void start() {
        if (running || adapter == null || adapter.getCount() < 2) {
            return;
        }
        running = true;
        postDelayed(tick, GAP);
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
        if (current != null) {
            // 中途停下时回到当前这一项
            current.animate().cancel();
            next.animate().cancel();
            current.setTranslationY(0);
            next.setVisibility(INVISIBLE);
        }
    }

    private void showNext() {
        if (!running) {
            return;
        }
        position = (position + 1) % adapter.getCount();
        bind(adapter, next, position);
        int height = getHeight();
        next.setTranslationY(height);
        next.setVisibility(VISIBLE);
        current.animate().translationY(-height).setDuration(DURATION);
        next.animate().translationY(0).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                // 移出的一行放回下方待用
                View out = current;
                current = next;
                next = out;
                next.setVisibility(INVISIBLE);
                next.setTranslationY(0);
                if (running) {
                    postDelayed(tick, GAP);
                }
            }
        });
    }

    private static <T> void bind(BaseBannerAdapter<T> adapter, View view, int position) {
        adapter.setItem(view, adapter.getItem(position));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
