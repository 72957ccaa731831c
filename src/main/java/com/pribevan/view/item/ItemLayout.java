/*
 * Horizontal row built in code: a 24dp left icon, hidden until a caller shows it through
 * getImgLeft, followed by dark gray 15sp text that takes the remaining width.
 */
package com.pribevan.view.item;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.utils.DensityUtil;

/**
 * 一行条目：左侧图标（默认隐藏）+ 左侧文字
 */
public class ItemLayout extends LinearLayout {

    private final ImageView imgLeft;
    private final TextView textLeft;

    public ItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        imgLeft = new ImageView(context);
        imgLeft.setVisibility(GONE);
        // Sizes are converted from dp with DensityUtil, and the icon keeps a 12dp gap before the
        // text.
        int size = DensityUtil.dip2px(context, 24);
        LayoutParams imgLp = new LayoutParams(size, size);
        imgLp.rightMargin = DensityUtil.dip2px(context, 12);
        addView(imgLeft, imgLp);
        textLeft = new TextView(context);
        textLeft.setTextSize(15);
        textLeft.setTextColor(Color.DKGRAY);
        // Zero width with weight 1 makes the text fill whatever the icon leaves, whether the icon
        // is gone or shown.
        addView(textLeft, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTextLeft(String text) {
        textLeft.setText(text);
    }

    public ImageView getImgLeft() {
        return imgLeft;
    }
}
