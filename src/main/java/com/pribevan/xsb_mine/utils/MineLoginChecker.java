/*
 * Returns whether the user is logged in and, when not, can open the login route for a result
 * through MineNavigator.
 */
package com.pribevan.xsb_mine.utils;

import androidx.fragment.app.Fragment;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.R;

/**
 * 登录检查：未登录时（goToLogin为true）经fragment打开登录页，结果带requestCode回到该fragment
 */
public class MineLoginChecker {

    public static boolean checkLogin(Fragment fragment, boolean goToLogin, int requestCode) {
        if (XSBCoreApplication.getInstance().isLogin()) return true;
        if (goToLogin)
            MineNavigator.navigateForResult(fragment, fragment.getString(R.string.loginregister_login_path), requestCode);
        return false;
    }
}
