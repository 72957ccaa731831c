/*
 * Response model for banner items: list wraps records, and each record holds a title, an image url
 * and a target url.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

import java.util.List;

/**
 * 我的页推荐位（banner）
 */
public class MineRecommendItemResponse extends BaseResponse {
    public RecommendList list;

    public static class RecommendList {
        public List<RecommendItem> records;
    }

    public static class RecommendItem {
        public String title;
        public String img_url;
        public String url;
    }
}
