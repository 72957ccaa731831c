/*
 * Static helper that makes an EditText focusable and requests focus for it, returning early when
 * the EditText is null.
 */
package com.pribevan.xsb_news.activity;

import android.app.Activity;
import android.widget.EditText;

/**
 * 回复页中供评论框使用的键盘方法（本工程只用到这一个）
 */
public class NewsReplyNewsDetailActivity {

    /**
     * 让输入框取得焦点；键盘是否随窗口弹出由对话框主题的 windowSoftInputMode 决定
     * （文字模式 stateVisible，语音模式 stateHidden）
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }
}
