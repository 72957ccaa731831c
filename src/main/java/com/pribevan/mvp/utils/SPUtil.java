/*
 * String store over the private SharedPreferences file xsb_sp; each get() makes a new wrapper, and
 * Android hands back the same SharedPreferences instance for a name within a process.
 */
package com.pribevan.mvp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * 简单的键值存储（SharedPreferences）
 */
public class SPUtil {
    private final SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getSharedPreferences("xsb_sp", Context.MODE_PRIVATE);
    }

    public static SPUtil get() {
        return new SPUtil(XSBCoreApplication.getInstance());
    }

    public void put(String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background.
        sp.edit().putString(key, value).apply();
    }

    public String get(String key) {
        // Returns null when the key was never stored.
        return sp.getString(key, null);
    }
}
