/*
 * Application singleton for app-wide state: an in-memory tag map, the session and the logged-in
 * account persisted through SPUtil, and an in-app broadcast helper. onCreate publishes the
 * instance. It then restores the session, creating and storing a random id on first launch, and
 * restores the account from its stored JSON. getInstance returns null until onCreate has run, and
 * login state is simply whether an account is present.
 */
package com.pribevan.xsb_core_net.application;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pribevan.R;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.Session;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 应用级状态：标签存储、通知、登录账号、会话、租户
 */
public class XSBCoreApplication extends Application {
    /** doSomething 发出的应用内广播，code 放在 EXTRA_CODE 中 */
    public static final String ACTION_DO_SOMETHING = "com.pribevan.action.DO_SOMETHING";
    public static final String EXTRA_CODE = "code";
    private static final String KEY_SESSION = "xsb_session_id";
    private static final String KEY_ACCOUNT = "xsb_account";

    private static XSBCoreApplication instance;
    /**
     * This map is not synchronized. The one-argument getTag removes the value it returns, so a
     * second read of the same key gives null.
     */
    private final Map<Integer, Object> tags = new HashMap<>();
    private Session session;
    private Account account;

    public static XSBCoreApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(AppManager.getAppManager());
        String id = SPUtil.get().get(KEY_SESSION);
        if (TextUtils.isEmpty(id)) {
            setSessionId(UUID.randomUUID().toString());//首次启动：匿名会话
        } else {
            session = new Session(id);
        }
        String json = SPUtil.get().get(KEY_ACCOUNT);
        if (!TextUtils.isEmpty(json)) {
            // Restores the account that setAccount saved, so the login survives restarts.
            account = new Gson().fromJson(json, Account.class);
        }
    }

    public void setTag(int key, Object value) {
        tags.put(key, value);
    }

    /**
     * 读取标签；remove 为 true 时读取后移除
     */
    public Object getTag(int key, boolean remove) {
        return remove ? tags.remove(key) : tags.get(key);
    }

    /**
     * 读取并移除标签
     */
    public Object getTag(int key) {
        return getTag(key, true);
    }

    /**
     * 通知应用内其他页面有变化（本应用内广播）
     */
    public void doSomething(int code) {
        Intent intent = new Intent(ACTION_DO_SOMETHING);
        // Setting the package limits delivery to this app's own receivers.
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_CODE, code);
        sendBroadcast(intent);
    }

    public boolean isLogin() {
        return account != null;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
        // Keeps the stored JSON in step with the field. Passing null makes isLogin return false.
        SPUtil.get().put(KEY_ACCOUNT, account == null ? null : new Gson().toJson(account));
    }

    public Session getSessionId() {
        return session;
    }

    /**
     * 登录成功后换成用户的会话
     */
    public void setSessionId(String id) {
        // Persisting the id makes the next launch reuse this session instead of generating a new
        // one.
        session = new Session(id);
        SPUtil.get().put(KEY_SESSION, id);
    }

    public String getTENANT_ID() {
        // The tenant id comes from a string resource, so it is fixed for each build.
        return getString(R.string.xsb_tenant_id);
    }
}
