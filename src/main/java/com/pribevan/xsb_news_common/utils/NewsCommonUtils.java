/*
 * Null-tolerant helpers: setVisibility skips a null view and hands back whatever it was given, and
 * isListEmpty counts a null list as empty.
 */
package com.pribevan.xsb_news_common.utils;

import android.view.View;

import java.util.List;

/**
 * describe：新闻公共工具
 */
public class NewsCommonUtils {

    /**
     * 设置可见性，view 为空时什么也不做；返回 view 本身便于链式调用
     */
    public static <T extends View> T setVisibility(T view, int visibility) {
        if (view != null) view.setVisibility(visibility);
        return view;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
