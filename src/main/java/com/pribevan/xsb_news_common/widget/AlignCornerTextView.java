/*
 * Prefixes a text with an icon drawn at the text's height, using an image span over the first
 * character of the spanned text.
 */
package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * describe：标题前可带角标图片的文字
 */
public class AlignCornerTextView extends AppCompatTextView {

    public AlignCornerTextView(Context context) {
        super(context);
    }

    public AlignCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignCornerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 文字前放角标图片 iconRes（与文字同高），0 为不放
     */
    public void setText(CharSequence text, int iconRes) {
        // A zero id and a drawable that cannot be loaded both fall back to plain text.
        Drawable icon = iconRes == 0 ? null : ContextCompat.getDrawable(getContext(), iconRes);
        if (icon == null) {
            setText(text);
            return;
        }
        int height = (int) getTextSize();
        // The width keeps the icon's aspect ratio at the new height, so an icon 40 by 20 with a 30
        // px text size gets bounds 60 by 30; a drawable with no positive intrinsic height is drawn
        // square.
        icon.setBounds(0, 0, icon.getIntrinsicHeight() > 0 ? height * icon.getIntrinsicWidth() / icon.getIntrinsicHeight() : height, height);
        // The no-break space is the character the image span covers, and the plain space after it
        // keeps the icon off the first letter.
        SpannableStringBuilder builder = new SpannableStringBuilder("\u00A0 ");
        builder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(text == null ? "" : text);
        setText(builder);
    }
}
