/*
 * Data for a forum post in the news list: its topic, like state, view time, featured flag and the
 * poster's name, avatar and page link.
 */
package com.pribevan.xsb_news_common.bean;

/**
 * describe：新闻列表里的帖子信息
 */
public class NewsForumBean {
    public String subject_name;
    /**
     * 1 为已点赞
     */
    public int is_zan;
    public String view_time;
    /**
     * 精选帖，标题前显示热门图标
     */
    public boolean is_chosen;
    public ForumUser api_simple_user_vo;

    /**
     * 发帖人
     */
    public static class ForumUser {
        public String nickname;
        public String headimgurl;
        /**
         * 用户主页链接
         */
        public String link;
    }
}
