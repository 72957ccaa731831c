/*
 * Plain data holder for one entry: login flag, url, name and icon.
 */
package com.pribevan.xsb_mine.bean;

/**
 * 我的页服务端配置的一项
 */
public class MineFragmentLayoutBean {
    public boolean needLogin;
    public String url;
    public String name;
    public String icon;
}
