package com.pribevan.view.item;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
        int dp = (int) getResources().getDisplayMetrics().density;
        imgLeft = new ImageView(context);
        imgLeft.setVisibility(GONE);
        LayoutParams imgLp = new LayoutParams(24 * dp, 24 * dp);
        imgLp.rightMargin = 12 * dp;
        addView(imgLeft, imgLp);
        textLeft = new TextView(context);
        textLeft.setTextSize(15);
        textLeft.setTextColor(Color.DKGRAY);
        addView(textLeft, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTextLeft(String text) {
        textLeft.setText(text);
    }

    public ImageView getImgLeft() {
        return imgLeft;
    }
}
