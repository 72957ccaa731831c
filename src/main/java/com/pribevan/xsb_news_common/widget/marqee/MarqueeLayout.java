/*
 * Lays the titles of NewsBean items side by side in one LinearLayout inside this horizontal scroll
 * view, and scrolls that row left by 1 dp every 30 ms while the view is attached to a window.
 * setList rebuilds the row, and the stored text color is reused for later lists. The position and
 * the listener are read only when a title is clicked.
 */
package com.pribevan.xsb_news_common.widget.marqee;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.utils.DensityUtil;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * describe：跑马灯：列表的标题排成一行向左滚动，滚到头后从头开始；点击标题回调所在条目的位置
 */
public class MarqueeLayout extends HorizontalScrollView {
    private static final long FRAME_MILLIS = 30;
    /**
     * The scroll view's only child; every title lives here, and its width sets the scroll range.
     */
    private final LinearLayout container;
    private int textColor;
    private int position;
    private OnItemClickListener onItemClickListener;
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // The range is the row's width minus the visible width, so a 1000 px row in a 700 px
            // view gives 300; if 1 dp is 2 px, that takes 150 frames, about 4.5 s, before the jump
            // back to 0. When the row fits, nothing moves, but the loop keeps polling, so a later,
            // longer list starts scrolling on its own.
            int max = container.getWidth() - getWidth();
            if (max > 0) {
                scrollTo(getScrollX() >= max ? 0 : getScrollX() + DensityUtil.dip2px(getContext(), 1), 0);
            }
            postDelayed(this, FRAME_MILLIS);
        }
    };

    public MarqueeLayout(Context context) {
        this(context, null);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        textColor = ContextCompat.getColor(context, R.color.news_listTitleTextColor);
    }

    /**
     * 所在条目在列表中的位置，点击时回传
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setList(List<NewsBean> list) {
        container.removeAllViews();
        // The reset makes a new list start from its left edge.
        scrollTo(0, 0);
        if (list == null) return;
        int space = DensityUtil.dip2px(getContext(), 20);
        for (final NewsBean bean : list) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(textColor);
            // The right padding is the 20 dp gap between one title and the next.
            textView.setPadding(0, 0, space, 0);
            textView.setText(bean.title);
            // position is read when the click happens, so a setPosition call made after setList
            // still applies.
            textView.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, bean, position);
            });
            container.addView(textView);
        }
    }

    public void setMarqueeTextColor(int color) {
        textColor = color;
        // Recolors the existing titles and stores the color for titles that later setList calls
        // build; the cast holds because only setList adds children.
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(color);
        }
    }

    /**
     * 显示模式：1 为默认配色，其他为白色文字
     */
    public void setShowMode(int mode) {
        setMarqueeTextColor(ContextCompat.getColor(getContext(), mode == 1 ? R.color.news_listTitleTextColor : R.color.white));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the callback first keeps a repeated attach from running two loops at once.
        removeCallbacks(scrollRunnable);
        postDelayed(scrollRunnable, FRAME_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }
}
