/*
 * Forwards to NewsCommonUtils for setting a view's visibility and for testing whether a list is
 * empty.
 */
package com.pribevan.xsb_mine.utils;

import android.view.View;

import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.List;

public class MineViewUtils {

    /** view可为null；返回view本身以便链式调用 */
    public static <T extends View> T setVisibility(T view, int visibility) {
        return NewsCommonUtils.setVisibility(view, visibility);
    }

    /**
     * MineLayoutUtils passes lists here that may be null.
     */
    public static boolean isEmpty(List<?> list) {
        return NewsCommonUtils.isListEmpty(list);
    }
}
