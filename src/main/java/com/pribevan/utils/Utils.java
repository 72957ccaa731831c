/*
 * Small view and permission helpers: a visibility setter that ignores null views, and a check that
 * requests only the permissions not yet granted.
 */
package com.pribevan.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：通用小工具
 */
public class Utils {

    /**
     * view 为 null 时不做任何事
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 权限都已授予时返回 true；否则向 Activity 申请未授予的权限（结果回到 Activity 的
     * onRequestPermissionsResult，requestCode 不变）并返回 false
     */
    public static boolean checkPermissions(Activity activity, int requestCode, String... permissions) {
        // Only the denied permissions are requested. With no permissions passed, the list stays
        // empty and the method returns true without requesting anything.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        return false;
    }
}
