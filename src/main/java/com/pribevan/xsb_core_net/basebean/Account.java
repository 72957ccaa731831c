/*
 * Account fields of the logged-in user. The two status helpers turn a review flag of 1 into a
 * pending-review label and any other value into null.
 */
package com.pribevan.xsb_core_net.basebean;

/**
 * 登录用户的账号信息
 */
public class Account {
    public String nick_name;
    public String image_url;
    public String download_link;
    public String ref_code;
    public int invitation_number;//邀请好友数
    public boolean invitation_switch;//邀请赠送开关
    public boolean guidance_display;//评论引导开关
    public int dynamic_new_message_flag;
    public String total_score;
    public String total_integral;
    public String grade_name;
    public String ref_user_nick_name;
    public String ref_user_code;
    public int nick_name_status;//1 审核中
    public int header_status;//1 审核中

    public String nickNameStatus() {
        return nick_name_status == 1 ? "审核中" : null;
    }

    public String headerStatus() {
        return header_status == 1 ? "审核中" : null;
    }
}
