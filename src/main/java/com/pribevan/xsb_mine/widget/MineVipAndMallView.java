/*
 * TextView that shows one compound icon, scaled to a 24 dp square, to the left of or above its
 * text. The current drawable is kept in icon, so setLayoutType can move it between slots without
 * reloading. loadIcon fetches a drawable through Glide and sends the placeholder, the result or
 * the error drawable to showIcon.
 */
package com.pribevan.xsb_mine.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zjrb.core.common.glide.GlideApp;

/**
 * 会员 / 等级 / 积分商城入口：图标 + 文字。布局类型0图标在左，1图标在上
 */
public class MineVipAndMallView extends TextView {

    private final int iconSize;
    private Drawable icon;
    private int layoutType;

    public MineVipAndMallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 24 dp converted to pixels; a density of 2.0 gives 48 px.
        iconSize = (int) (24 * getResources().getDisplayMetrics().density);
        // Takes the icon set in XML, using the left drawable first and the top one otherwise.
        // layoutType is still 0 here, so either one is shown on the left.
        Drawable[] drawables = getCompoundDrawables();
        showIcon(drawables[0] != null ? drawables[0] : drawables[1]);
    }

    public void setCenter(boolean center) {
        setGravity(center ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public void setTopText(String text) {
        setText(text);
    }

    public void loadIcon(String url, int defaultRes) {
        // The CustomTarget asks Glide for a drawable sized iconSize by iconSize, and
        // GlideApp.with(this) ties the load to the lifecycle that hosts this view.
        GlideApp.with(this).load(url).placeholder(defaultRes).into(new CustomTarget<Drawable>(iconSize, iconSize) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                showIcon(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                showIcon(errorDrawable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Runs when the load is cleared, for example when a newer loadIcon replaces it. A
                // null placeholder removes the icon.
                showIcon(placeholder);
            }
        });
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        showIcon(icon);
    }

    private void showIcon(Drawable d) {
        icon = d;
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set first.
        if (d != null) d.setBounds(0, 0, iconSize, iconSize);
        // Type 0 fills the left slot and type 1 fills the top slot; any other value shows no icon.
        // The right and bottom slots are always cleared.
        setCompoundDrawables(layoutType == 0 ? d : null, layoutType == 1 ? d : null, null, null);
    }
}
