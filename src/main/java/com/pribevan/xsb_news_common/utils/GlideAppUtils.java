/*
 * Static helpers that load a URL into an ImageView through GlideApp with a placeholder; disPlay
 * ties the request to the given Context, and disCirclePlay ties it to the view and crops the image
 * to a circle.
 */
package com.pribevan.xsb_news_common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.zjrb.core.common.glide.GlideApp;

/**
 * describe：图片加载；加载中和失败时显示 placeholderRes
 */
public class GlideAppUtils {

    public static void disPlay(Context context, String url, ImageView imageView, int placeholderRes) {
        GlideApp.with(context).load(url).placeholder(placeholderRes).into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void disCirclePlay(String url, ImageView imageView, int placeholderRes) {
        GlideApp.with(imageView).load(url).placeholder(placeholderRes).circleCrop().into(imageView);
    }
}
