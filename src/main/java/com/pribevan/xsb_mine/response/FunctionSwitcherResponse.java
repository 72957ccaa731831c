/*
 * Response body holding feature switches as public fields: an AppFeature object, three boolean
 * flags and two string identifiers.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.bean.AppFeature;

/**
 * 功能开关
 */
public class FunctionSwitcherResponse extends BaseResponse {
    public AppFeature app_feature;
    public boolean wakeup_switch;
    public boolean invite_switch;
    public boolean one_click_login;
    public String ucloudappid_android;
    public String yidun_business_id;
}
