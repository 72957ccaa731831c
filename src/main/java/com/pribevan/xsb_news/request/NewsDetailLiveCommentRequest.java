package com.pribevan.xsb_news.request;

/**
 * 直播评论：type 1 文字，2 语音（content 为语音文件信息，duration 秒）
 */
public class NewsDetailLiveCommentRequest {
    public String live_id;
    public String content;
    public Integer duration;
    public int anonymous;
    public int type;
}
