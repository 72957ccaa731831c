/*
 * Holds a session id, which XSBCoreApplication creates and persists.
 */
package com.pribevan.xsb_core_net.basebean;

/**
 * 会话：首次启动时生成匿名会话，登录后被替换
 */
public class Session {
    public String id;

    public Session(String id) {
        this.id = id;
    }
}
