/*
 * Text view with a setText overload that cuts text to a length budget, measured by
 * NewsNoPicViewHolder.getTextLength, and appends an ellipsis.
 */
package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsNoPicViewHolder;

/**
 * describe：圆角文字
 */
public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 超过 maxLength 个单位（NewsNoPicViewHolder.getTextLength 的算法）时截短并加“…”
     */
    public void setText(String text, int maxLength) {
        if (NewsNoPicViewHolder.getTextLength(text) <= maxLength) {
            setText(text);
            return;
        }
        int end = 0;
        // Grows the prefix one char at a time until one more would exceed maxLength, so end marks
        // the longest prefix that fits. The ellipsis is not counted in the budget.
        while (NewsNoPicViewHolder.getTextLength(text.substring(0, end + 1)) <= maxLength) {
            end++;
        }
        setText(text.substring(0, end) + "…");
    }
}
