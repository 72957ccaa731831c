/*
 * Hides the soft keyboard of a dialog, using the window token of the focused view or, when nothing
 * has focus, of the dialog's decor view; both belong to the dialog's window.
 */
package com.pribevan.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * describe：键盘
 */
public class KeyBoartUtils {

    /**
     * 收起对话框中的键盘
     */
    public static void hideKeyboard(Dialog dialog) {
        View focus = dialog.getCurrentFocus();
        View view = focus != null ? focus : dialog.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
