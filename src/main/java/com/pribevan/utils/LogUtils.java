/*
 * Logs at info, debug and error level under the single tag xsb; String.valueOf prints a null
 * message as null.
 */
package com.pribevan.utils;

import android.util.Log;

/**
 * describe：日志
 */
public class LogUtils {
    private static final String TAG = "xsb";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
