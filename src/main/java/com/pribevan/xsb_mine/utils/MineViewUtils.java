package com.pribevan.xsb_mine.utils;

import android.view.View;

import java.util.List;

public class MineViewUtils {

    /** view可为null；返回view本身以便链式调用 */
    public static <T extends View> T setVisibility(T view, int visibility) {
        if (view != null) view.setVisibility(visibility);
        return view;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
