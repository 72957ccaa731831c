/*
 * Vertical carousel that shows one adapter item at a time. After the adapter's dwell time, it
 * slides the next item in from below while the current one slides up, wrapping after the last
 * item. setAdapter links the adapter to this view, and new adapter data calls restart, which
 * clears the children and starts again at item 0. One Runnable drives each step; it is cancelled
 * on restart and detach and scheduled again on attach.
 */
package com.pribevan.view.LooperVerticalView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * describe：竖直轮播：一次显示一条，停留 getANIM_DELAYED_MILLIS() 毫秒后用 getANIM_DURATION() 毫秒
 * 向上滑到下一条，最后一条之后回到第一条
 */
public class LooperVerticalView extends FrameLayout {
    private LooperVerticalViewAdapter<?> adapter;
    private int index;
    private final Runnable nextRunnable = this::showNext;

    public LooperVerticalView(Context context) {
        super(context);
    }

    public LooperVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LooperVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(LooperVerticalViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        restart();
    }

    /**
     * Cancels the pending step and rebuilds from item 0. With no adapter or no data the view stays
     * empty and nothing is scheduled.
     */
    void restart() {
        removeCallbacks(nextRunnable);
        removeAllViews();
        index = 0;
        if (adapter == null || adapter.getCount() == 0) return;
        addView(adapter.createView(this, 0));
        scheduleNext();
    }

    private void scheduleNext() {
        removeCallbacks(nextRunnable);
        // A single item never rotates.
        if (adapter != null && adapter.getCount() > 1) {
            postDelayed(nextRunnable, adapter.getANIM_DELAYED_MILLIS());
        }
    }

    private void showNext() {
        if (adapter == null || adapter.getCount() < 2 || getChildCount() == 0) return;
        // The last child is the item on screen. During a slide, the outgoing view is still an
        // earlier child until its delayed removal.
        final View current = getChildAt(getChildCount() - 1);
        // With 3 items, the index goes 0, 1, 2, 0.
        index = (index + 1) % adapter.getCount();
        View next = adapter.createView(this, index);
        addView(next);
        int height = getHeight();
        long duration = adapter.getANIM_DURATION();
        // The new view starts one full height below, so both views move the same distance in the
        // same time and stay edge to edge.
        next.setTranslationY(height);
        next.animate().translationY(0).setDuration(duration);
        current.animate().translationY(-height).setDuration(duration);
        // The old view is removed once its slide has had time to end. The next step is due after
        // the slide plus the dwell time.
        postDelayed(() -> removeView(current), duration);
        postDelayed(nextRunnable, duration + adapter.getANIM_DELAYED_MILLIS());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching resumes the cycle that detaching cancelled.
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextRunnable);
        super.onDetachedFromWindow();
    }
}
