/*
 * Starts activities from a URL string: every overload ends in the Context or Fragment variant, and
 * resource-id overloads first read the URL from resources. createIntent builds an ACTION_VIEW
 * intent, and the caller then chooses between startActivity and startActivityForResult. A null
 * context or empty URL does nothing, and a target that cannot be found is logged rather than
 * thrown.
 */
package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.pribevan.utils.LogUtils;

/**
 * describe：页面跳转。路由（如 xsb://mine/settings）只在本应用内打开，http(s) 链接交给能打开它的页面；
 * bundle 作为 extras；给了请求码（>= 0）并且由 Activity / Fragment 发起时，按 startActivityForResult 打开
 */
public class JumpUtils {

    public static void activityJump(Context context, String url) {
        // A request code of -1 means no result is expected.
        activityJump(context, url, null, -1);
    }

    public static void activityJump(Context context, String url, int requestCode) {
        activityJump(context, url, null, requestCode);
    }

    public static void activityJump(Context context, String url, Bundle bundle) {
        activityJump(context, url, bundle, -1);
    }

    public static void activityJump(Context context, int pathRes, Bundle bundle) {
        activityJump(context, context.getString(pathRes), bundle, -1);
    }

    public static void activityJump(Context context, int pathRes, int requestCode) {
        activityJump(context, context.getString(pathRes), null, requestCode);
    }

    public static void activityJump(Fragment fragment, int pathRes, int requestCode) {
        // Fragment.getString needs the fragment to be attached and throws otherwise.
        activityJump(fragment, fragment.getString(pathRes), null, requestCode);
    }

    public static void activityJump(Fragment fragment, String url, Bundle bundle, int requestCode) {
        // A detached fragment has no context, so createIntent returns null and nothing starts.
        Intent intent = createIntent(fragment.getContext(), url, bundle);
        if (intent == null) return;
        try {
            // Started from the fragment, so the result comes back to that fragment's
            // onActivityResult.
            if (requestCode >= 0) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            LogUtils.logError("no page for " + url);
        }
    }

    public static void activityJump(Context context, String url, Bundle bundle, int requestCode) {
        Intent intent = createIntent(context, url, bundle);
        if (intent == null) return;
        try {
            // With a non-Activity context a request code is ignored and a plain start is done, so
            // no result comes back.
            if (requestCode >= 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                // non-Activity context.
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            LogUtils.logError("no page for " + url);
        }
    }

    private static Intent createIntent(Context context, String url, Bundle bundle) {
        if (context == null || TextUtils.isEmpty(url)) return null;
        // Trimming keeps surrounding whitespace from breaking scheme parsing.
        Uri uri = Uri.parse(url.trim());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            intent.setPackage(context.getPackageName());
        }
        // The bundle's entries are copied into the intent's extras.
        if (bundle != null) intent.putExtras(bundle);
        return intent;
    }
}
