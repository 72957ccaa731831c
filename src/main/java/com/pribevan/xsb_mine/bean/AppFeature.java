package com.pribevan.xsb_mine.bean;

/**
 * 功能开关：jfsc 积分商城，yhczdj 用户成长等级
 */
public class AppFeature {
    public boolean jfsc;
    public boolean yhczdj;
}
