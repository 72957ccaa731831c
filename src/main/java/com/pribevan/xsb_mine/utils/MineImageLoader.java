/*
 * Thin wrappers that start Glide loads through GlideApp into an ImageView, either from a resource
 * id or from a url with a placeholder drawable.
 */
package com.pribevan.xsb_mine.utils;

import android.content.Context;
import android.widget.ImageView;

import com.zjrb.core.common.glide.GlideApp;

/**
 * "我的"页面的图片加载
 */
public class MineImageLoader {

    public static void loadResource(Context context, int resId, ImageView imageView) {
        GlideApp.with(context).load(resId).into(imageView);
    }

    /** url为空或加载失败时显示placeholderRes */
    public static void loadUrl(Context context, String url, ImageView imageView, int placeholderRes) {
        GlideApp.with(context).load(url).placeholder(placeholderRes).into(imageView);
    }
}
