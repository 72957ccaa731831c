/*
 * Shows short toasts through the application context. A null context or empty text shows nothing,
 * and the error variant uses a fixed default message when given empty text.
 */
package com.pribevan.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * describe：吐司提示
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    /**
     * 错误提示，服务端没有给出信息时用默认文案
     */
    public static void showErrorToast(Context context, String msg) {
        show(context, TextUtils.isEmpty(msg) ? "网络异常，请稍后重试" : msg);
    }

    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
