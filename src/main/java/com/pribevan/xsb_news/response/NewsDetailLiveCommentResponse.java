/*
 * Holds one page of live comments: a total count and a list of LiveComment entries.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

import java.util.List;

/**
 * 直播评论列表
 */
public class NewsDetailLiveCommentResponse extends BaseResponse {
    public int total;
    public List<LiveComment> list;

    public static class LiveComment {
        public String content;
        public int type;
        /**
         * Boxed Integer, so unlike the other numbers here it can hold null.
         */
        public Integer duration;
        public int anonymous;
        public String nick_name;
    }
}
