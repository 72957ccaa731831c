/*
 * NestedScrollView that stretches a bound header when the user keeps dragging down at scroll
 * position zero, and springs it back on release. dispatchTouchEvent sees each touch before normal
 * scroll handling and turns half of the downward distance into a pull value. stretch then applies
 * that value by growing the header height, widening the background about its centre and shifting
 * the content by half the pull. bindHeaderViews must be given three non-null views; until it is
 * called, touches pass straight through.
 */
package com.pribevan.xsb_mine.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

/**
 * 页面滚动容器：在顶部继续下拉时拉高头部、放大头部背景，松手后回弹
 */
public class ScrollDragView extends NestedScrollView {

    private View header;
    private View headerBg;
    private View headerContent;
    /** 头部原始布局高度（可能是wrap_content）与下拉开始时的实际高度 */
    private int headerLpHeight;
    private int headerHeight;
    /**
     * Y position that the current pull is measured from.
     */
    private float startY;
    /**
     * Current stretch in px; 0 means the header is at rest.
     */
    private float pulled;

    public ScrollDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // OVER_SCROLL_NEVER removes the platform edge glow, so only the header stretch shows at
        // the top.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void bindHeaderViews(View header, View headerBg, View headerContent) {
        this.header = header;
        this.headerBg = headerBg;
        this.headerContent = headerContent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (header != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() > 0) {
                        startY = ev.getY();//未到顶部时不断更新起点
                    } else {
                        // Dragging 120 px below startY stretches by 60. Moving back above startY
                        // clamps to 0, which restores the header.
                        stretch(Math.max(0, ev.getY() - startY) / 2);//阻尼
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Animates back only when stretched. The animation runs stretch from pulled
                    // down to 0, and the final 0 restores the saved layout height.
                    if (pulled > 0) {
                        ValueAnimator animator = ValueAnimator.ofFloat(pulled, 0).setDuration(200);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                stretch((float) animation.getAnimatedValue());
                            }
                        });
                        animator.start();
                    }
                    break;
            }
        }
        // Always forwards to NestedScrollView, so scrolling and child touches keep working during
        // a pull.
        return super.dispatchTouchEvent(ev);
    }

    private void stretch(float d) {
        // Heights are captured only when a pull starts from rest, so later frames grow from the
        // original size. headerLpHeight may be a negative constant such as WRAP_CONTENT, and it is
        // restored unchanged at d=0.
        if (pulled == 0 && d > 0) {
            headerLpHeight = header.getLayoutParams().height;
            headerHeight = header.getHeight();
        }
        pulled = d;
        // A header that is not laid out yet has height 0; the stretch is skipped, which also
        // avoids dividing by zero below.
        if (headerHeight <= 0) return;
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = d > 0 ? headerHeight + (int) d : headerLpHeight;
        header.setLayoutParams(lp);
        // A 300 px header pulled by 60 gives a scale of 1.2, and the content moves down 30 px.
        float scale = (headerHeight + d) / headerHeight;
        headerBg.setPivotX(headerBg.getWidth() / 2f);
        headerBg.setScaleX(scale);//背景随高度等比放大
        headerContent.setTranslationY(d / 2);
    }
}
