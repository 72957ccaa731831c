/*
 * Binds the plain news row and gives the richer rows that extend it shared binding and sizing
 * helpers. The constructor looks up each optional view once, and every bind step checks for null,
 * so subclasses with other layouts reuse the same steps. bindBaseData runs title, channel tag,
 * source tag, counts, time and then the bindExtras hook in that order. getWidth and getAspect
 * combine screen width, item padding and the bean's image size, and displayImg loads through Glide
 * with a placeholder and optional rounded corners.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.pribevan.utils.DensityUtil;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;
import com.zjrb.core.common.glide.GlideApp;
import com.zjrb.core.common.glide.GlideRequest;

import transformations.CornerTransformation;

/**
 * describe：无图新闻条目：标题（可带角标）、阅读/评论/点赞/标签/时间一行；其余条目的基类
 */
public class NewsNoPicViewHolder extends NewsBeanViewHolder {
    AlignCornerTextView titleView;
    /**
     * 栏目标题，R.id.channel 上放着栏目 id
     */
    View listTitleView;
    /**
     * 阅读/评论/点赞/标签/时间这一行
     */
    View marginView;
    TextView readView, commentView, zanView, infoView, dateView;
    int screenWidth;
    int itemPadding;
    Resources resources;

    NewsNoPicViewHolder(View itemView, int viewType) {
        super(itemView);
        resources = itemView.getResources();
        // Screen width and padding are read once per holder, so getWidth does no resource lookups
        // at bind time.
        screenWidth = DensityUtil.getScreenWidth(itemView.getContext());
        itemPadding = resources.getDimensionPixelSize(R.dimen.news_item_padding);
        // Any of these is null when the inflated layout lacks that id.
        titleView = itemView.findViewById(R.id.tv_title);
        listTitleView = itemView.findViewById(R.id.news_list_title);
        marginView = itemView.findViewById(R.id.ll_zan);
        readView = itemView.findViewById(R.id.rtv_readNum);
        commentView = itemView.findViewById(R.id.rtv_commentNum);
        zanView = itemView.findViewById(R.id.rtv_zanNum);
        infoView = itemView.findViewById(R.id.rtv_difanghao);
        dateView = itemView.findViewById(R.id.rtv_time);
    }

    @Override
    public void bindData(int position, NewsBean value) {
        bindBaseData(value);
    }

    void bindBaseData(NewsBean value) {
        bindTitle(value);
        if (listTitleView != null) {
            listTitleView.setTag(R.id.channel, value.channel_id);
        }
        bindTags(value);
        bindInfo(value);
        bindTime(value);
        bindExtras(value);
    }

    /**
     * Public and returns the holder so callers can chain further calls.
     */
    public NewsNoPicViewHolder bindTitle(NewsBean value) {
        if (titleView != null) {
            // Subclasses change the two-line cap by overriding getMaxLine.
            titleView.setMaxLines(getMaxLine(2));
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            NewsCommonUtils.setVisibility(titleView, View.VISIBLE).setText(value.list_title, 0);
        }
        return this;
    }

    /**
     * 标签（来源/地方号），为空时隐藏
     */
    void bindTags(NewsBean value) {
        if (infoView != null) {
            infoView.setText(value.source);
            infoView.setVisibility(TextUtils.isEmpty(value.source) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 阅读、评论、点赞数，为 0 时隐藏
     */
    void bindInfo(NewsBean value) {
        setCount(readView, value.read_count);
        setCount(commentView, value.comment_count);
        setCount(zanView, value.like_count);
    }

    private static void setCount(TextView view, int count) {
        if (view != null) {
            view.setText(String.valueOf(count));
            // Zero or negative hides the view, e.g. 0 reads hides it and 3 shows "3"; the text is
            // set either way.
            view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 时间只在信息行在底部（isBottomMode）时显示
     */
    public void bindTime(NewsBean bean) {
        if (dateView != null) {
            dateView.setText(bean.published_time);
            // A null or empty time also hides the view even in bottom mode.
            dateView.setVisibility(isBottomMode() && !TextUtils.isEmpty(bean.published_time) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 子类附加的内容
     */
    void bindExtras(NewsBean value) {
    }

    /**
     * 头部轮播的显示模式，由显示头部的页面调用；无图条目不用
     */
    public void setHeaderBannerMode(int mode) {
    }

    /**
     * 图片高宽比；1 表示没有自己的比例，按布局的默认比例
     */
    protected float getAspect(NewsBean news) {
        // Returns 1f as a marker for the layout's own ratio; a truly square image, e.g. 500x500,
        // also gives 1f and so gets the layout ratio too.
        if (news.carousel_img_width <= 0 || news.carousel_img_height <= 0) {
            return 1f;
        }
        // e.g. 1280x720 gives 720/1280 = 0.5625.
        return NewsBean.getHeightWidthProportion(news.carousel_img_width, news.carousel_img_height);
    }

    /**
     * 图片是否圆角
     */
    public boolean isRoundMode() {
        return true;
    }

    /**
     * 信息行是否在条目底部（显示时间）
     */
    public boolean isBottomMode() {
        return true;
    }

    /**
     * Hook for subclasses; here it returns the requested count unchanged.
     */
    int getMaxLine(int line) {
        return line;
    }

    /**
     * 图片宽度：ITEM_WIDTH_TYPE 为条目左右留白、再减去 needSubtractionLeftAnRightSpace 后的宽度，其他为屏幕宽度
     */
    int getWidth(int widthType) {
        if (widthType == NewsBeanListAdapter.ITEM_WIDTH_TYPE) {
            // e.g. screen 1080, padding 30 and no subtraction gives 1080 - 60 - 0 = 1020.
            return screenWidth - itemPadding * 2 - needSubtractionLeftAnRightSpace;
        }
        return screenWidth;
    }

    void displayImg(NewsBean item, ImageView imageView, String url) {
        GlideRequest<Drawable> request = GlideApp.with(imageView).load(url)
                .placeholder(R.mipmap.news_recommend_news_card_top_img_default);
        // Corner radius comes from news_label_img_radius and applies only while isRoundMode is
        // true.
        if (isRoundMode()) {
            request = request.apply(RequestOptions.bitmapTransform(new CornerTransformation(imageView.getContext(),
                    resources.getDimensionPixelOffset(R.dimen.news_label_img_radius))));
        }
        request.into(imageView);
    }

    /**
     * 文字长度：ASCII 字符算 1，其余（汉字等）算 2
     */
    public static int getTextLength(String text) {
        // Null counts as length 0.
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // Counts per UTF-16 char, so "ab中" is 1 + 1 + 2 = 4, and a character outside the BMP
            // is two chars and counts 4.
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }
}
