/*
 * Shows and closes a CustomProgressDialog that the caller keeps and passes back, so one dialog is
 * reused and its message and cancelable flag updated instead of a new one being created each time.
 */
package com.pribevan.mvp.utils;

import android.app.Activity;

import com.pribevan.mvp.widget.CustomProgressDialog;

/**
 * describe：等待框的显示与关闭
 */
public class ProgressDialogUtils {

    /**
     * 显示等待框；dialog 不为 null 时复用它。返回显示中的等待框（Activity 已结束时原样返回 dialog）
     */
    public static CustomProgressDialog showProgressDialog(Activity activity, CustomProgressDialog dialog, String message, boolean cancelable) {
        // For a null or finishing activity nothing is shown and the given dialog, possibly null,
        // comes back unchanged.
        if (activity == null || activity.isFinishing()) {
            return dialog;
        }
        if (dialog == null) {
            dialog = new CustomProgressDialog(activity);
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // An already visible dialog only gets its text and cancelable flag updated.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 关闭等待框；可传 null
     */
    public static void disProgressDialog(CustomProgressDialog dialog) {
        // Null or already hidden dialogs are left alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
