/*
 * Response model for the mine page that combines account details, a nested layout config, and
 * switch flags that are also carried by the function switch response.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.bean.AppFeature;
import com.pribevan.xsb_mine.bean.MineFragmentLayoutBean;

import java.util.List;

/**
 * 我的页：页面配置（config_json 等）与账号详情（rst）
 */
public class MineFragmentResponse extends BaseResponse {
    public Account rst;
    public String feedback_phoneNum;
    /**
     * A list of lists; MineLayoutUtils takes the second inner list, or the first when only one
     * exists, as the item rows.
     */
    public List<List<MineFragmentLayoutBean>> config_json;
    public boolean has_forum_audit;
    public boolean has_forum_psw_setting;
    public boolean vipGrade_switch;
    //以下由功能开关接口写入
    public AppFeature app_feature;
    public boolean wakeup_switch;
    public boolean invite_switch;
}
