package com.pribevan.mvp.netcallback;

/**
 * 网络结果的接收者：子类用 @MvpNetResult 标记 public 的回调方法
 */
public class NetCallBack {
}
