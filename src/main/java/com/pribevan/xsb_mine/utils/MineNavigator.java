/*
 * Sends every mine page jump to JumpUtils.activityJump. The overload is chosen by whether the
 * source is a Context or a Fragment and by whether a bundle or request code is given. The fragment
 * variants let the result come back to that fragment.
 */
package com.pribevan.xsb_mine.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pribevan.mvp.utils.JumpUtils;

/**
 * "我的"页面的跳转入口，路由与H5链接都经JumpUtils打开
 */
public class MineNavigator {

    /** 不需要返回结果 */
    private static final int NO_RESULT = -1;

    public static void navigate(Context context, String pathOrUrl) {
        JumpUtils.activityJump(context, pathOrUrl);
    }

    public static void navigateWithBundle(Context context, String path, Bundle bundle) {
        JumpUtils.activityJump(context, path, bundle);
    }

    public static void navigateForResult(Fragment fragment, String path, int requestCode) {
        // Passes a null bundle, so no extras are sent with the jump.
        JumpUtils.activityJump(fragment, path, null, requestCode);
    }

    public static void navigateForResultWithBundle(Fragment fragment, String path, Bundle bundle, int requestCode) {
        JumpUtils.activityJump(fragment, path, bundle, requestCode);
    }

    public static void navigateFromFragment(Fragment fragment, String pathOrUrl, Bundle bundle) {
        JumpUtils.activityJump(fragment, pathOrUrl, bundle, NO_RESULT);
    }
}
