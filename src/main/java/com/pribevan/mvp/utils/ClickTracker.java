/*
 * Holds app-wide static state: one timestamp shared by every caller of isDoubleClick, and the last
 * recorded comment draft text.
 */
package com.pribevan.mvp.utils;

import android.os.SystemClock;
import android.widget.EditText;

/**
 * describe：防重复点击，以及评论框文字的记录
 */
public class ClickTracker {
    private static final long DOUBLE_CLICK_INTERVAL = 500;
    private static long lastClickTime;
    private static String comment_long_word = "";

    /**
     * 两次点击间隔小于 {@link #DOUBLE_CLICK_INTERVAL} 毫秒算重复点击
     */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // The first call never counts as repeated because lastClickTime is still 0, and the
        // timestamp moves on every call, so taps at 1000, 1300 and 1600 ms give false, true, true.
        boolean isDouble = lastClickTime != 0 && now - lastClickTime < DOUBLE_CLICK_INTERVAL;
        lastClickTime = now;
        return isDouble;
    }

    /**
     * 记下评论框当前的文字（发送成功后为空，即清除草稿）
     */
    public static void setComment_long_word(EditText editText) {
        // A null EditText clears the stored draft.
        comment_long_word = editText == null ? "" : editText.getText().toString();
    }
}
