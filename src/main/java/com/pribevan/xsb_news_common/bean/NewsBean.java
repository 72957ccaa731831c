/*
 * Plain data for one news list row, with fields for each row kind: banners, column
 * recommendations, web rows, local numbers and forum posts. getImagePic picks the first list
 * picture, and getHeightWidthProportion turns an image size into a height-to-width ratio.
 */
package com.pribevan.xsb_news_common.bean;

import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.List;

/**
 * describe：新闻列表的一条数据；list_style 决定列表里用哪种条目（见 NewsBeanListAdapter）
 */
public class NewsBean {
    /**
     * 条目类型，NewsBeanListAdapter.TYPE_*
     */
    public int list_style;
    public String id;
    public String mlf_id;
    public String channel_id;
    public String channel_name;
    public String title;
    public String list_title;
    public String url;
    public String channel_url;
    /**
     * 标签（来源/地方号等），显示在信息行
     */
    public String source;
    public String published_time;
    public int read_count;
    public int comment_count;
    public int like_count;
    /**
     * Ordered picture URLs; getImagePic uses only the first.
     */
    public List<String> list_pics;
    //轮播
    public List<NewsBean> banner_list;
    public String banner_url;
    public String banner_icon;
    //栏目推荐
    public List<NewsBean> column_news_list;
    /**
     * 作为栏目推荐的子条目时，使用自己的 channel_id
     */
    public boolean isUseSelfChannelId;
    //网页条目
    public String web_view_url;
    /**
     * Image size read by NewsNoPicViewHolder.getAspect; either value at or below 0 there falls
     * back to the layout ratio.
     */
    public int carousel_img_width;
    public int carousel_img_height;
    public boolean is_jump_new_page;
    public boolean is_show_list_title;
    //地方号推荐
    public List<NewsLocalNumberBean> localNumberChildren;
    //帖子
    public NewsForumBean news_forum_bean;

    public NewsForumBean getNews_forum_bean() {
        return news_forum_bean;
    }

    /**
     * 列表图：第一张图，没有时为 null
     */
    public String getImagePic() {
        return NewsCommonUtils.isListEmpty(list_pics) ? null : list_pics.get(0);
    }

    /**
     * 高宽比；宽或高未知（<= 0）时按 16:9
     */
    public static float getHeightWidthProportion(int width, int height) {
        if (width <= 0 || height <= 0) {
            // Fallback 9/16 = 0.5625; e.g. 1280x720 also gives 0.5625, while 720x1280 gives about
            // 1.78.
            return 9f / 16f;
        }
        return (float) height / width;
    }
}
