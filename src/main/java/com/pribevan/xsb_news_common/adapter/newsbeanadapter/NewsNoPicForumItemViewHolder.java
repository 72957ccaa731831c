/*
 * Shows a forum post as a text-only news cell, reusing the NewsNoPicViewHolder layout. The
 * constructor restyles the read, comment and like views with a forum text size, doubled right
 * padding and fixed-size left icons. bindData runs the base binding, then fills avatar, nickname,
 * topic and like state from getNews_forum_bean(), using empty values when that bean or its user is
 * null. bindTime and bindTitle override the base versions to show the forum time and a hot icon
 * for chosen posts.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.DensityUtil;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsNoPicForumItemViewHolder extends NewsNoPicViewHolder {
    public static final int FORUM_CODE = 19810;
    RoundTextView nameView, topicView, timeView;
    ImageView headerView;
    View userView;
    //图标大小
    int iconSize;

    NewsNoPicForumItemViewHolder(View cellView, int viewType) {
        super(cellView, viewType);
        // 14dp converted to pixels; it has to be set before the setCompoundIcon calls below, which
        // use it as the width and height of each icon.
        iconSize = DensityUtil.dip2px(cellView.getContext(), 14);
        nameView = cellView.findViewById(R.id.rtv_name_forum);
        timeView = cellView.findViewById(R.id.rtv_time_forum);
        headerView = cellView.findViewById(R.id.civ_header_forum);
        topicView = cellView.findViewById(R.id.rtv_forumTopic);
        // marginView comes from the base holder; the cast needs its parent to give
        // MarginLayoutParams, and only the right margin is replaced, with 6dp.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) marginView.getLayoutParams();
        params.rightMargin = DensityUtil.dip2px(cellView.getContext(), 6);
        marginView.setLayoutParams(params);
        //点赞视图设置空点击监听
        zanView.setOnClickListener(v -> {

        });

        //圖標
        setCompoundIcon(readView, R.mipmap.newslistpage_list_cell_icon_read_forum);
        // COMPLEX_UNIT_PX is used because getDimensionPixelSize already returns pixels; the
        // default sp unit would scale the value a second time.
        readView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellView.getResources().getDimensionPixelSize(R.dimen.news_forum_zan_textSize));
        setCompoundIcon(commentView, R.mipmap.newslistpage_list_cell_icon_comment_forum);
        commentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellView.getResources().getDimensionPixelSize(R.dimen.news_forum_zan_textSize));
        setCompoundIcon(zanView, R.drawable.newsdetailspage_newslist_forum_cell_like_default);
        zanView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellView.getResources().getDimensionPixelSize(R.dimen.news_forum_zan_textSize));
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellView.getResources().getDimensionPixelSize(R.dimen.news_forum_zan_textSize));
        userView = cellView.findViewById(R.id.ll_User);


        // Doubles only the right padding the layout gave each counter view, leaving the other
        // three sides as they were.
        readView.setPadding(readView.getPaddingLeft(),readView.getPaddingTop(), readView.getPaddingRight()*2, readView.getPaddingBottom());
        zanView.setPadding(zanView.getPaddingLeft(),zanView.getPaddingTop(), zanView.getPaddingRight()*2, zanView.getPaddingBottom());
        commentView.setPadding(commentView.getPaddingLeft(),commentView.getPaddingTop(), commentView.getPaddingRight()*2, commentView.getPaddingBottom());


    }


    @Override
    public void bindData(int position, NewsBean value) {
        super.bindData(position, value);

        // Both the forum bean and its user are checked, so a missing one gives empty strings
        // instead of a NullPointerException; the same guard repeats for the icon, topic, like
        // state and link.
        String nickName = value.getNews_forum_bean() != null && value.getNews_forum_bean().api_simple_user_vo != null ?
                value.getNews_forum_bean().api_simple_user_vo.nickname : "";
        String userIcon = value.getNews_forum_bean() != null && value.getNews_forum_bean().api_simple_user_vo != null ?
                value.getNews_forum_bean().api_simple_user_vo.headimgurl : "";
        //贴子或评论者头像
        GlideAppUtils.disCirclePlay(userIcon, headerView, R.mipmap.personalpage_personalimage_default);
        //用户昵称
        nameView.setText(nickName);
        topicView.setText(value.getNews_forum_bean() != null ? value.getNews_forum_bean().subject_name : "");
        //赞
        boolean isZan = value.getNews_forum_bean() != null && value.getNews_forum_bean().is_zan == 1;
        // The like text colour and, through setLiked, the like icon both follow is_zan == 1, so
        // they always agree for a bound item.
        zanView.setTextColor(ResourcesCompat.getColor(itemView.getResources(), isZan ? R.color.color_normal_theme : R.color.news_listTitleTextColor_support, null));
        setLiked(isZan);
        //点赞
        zanView.setTag(R.id.news_List_zan_click, value);
        //用户信息
        userView.setOnClickListener(v -> {
            // The lambda captures this bind's value, and a new listener is set on every bind; with
            // no user link, an empty string is passed to the jump.
            JumpUtils.activityJump(v.getContext(), value.getNews_forum_bean() != null && value.getNews_forum_bean().api_simple_user_vo != null ? value.getNews_forum_bean().api_simple_user_vo.link : "");
        });
    }

    /**
     * 设置点赞图标状态
     */
    public void setLiked(boolean value) {
        // Bounds must be set by hand because setCompoundDrawables draws with the drawable's own
        // bounds; if the drawable is null, the current icon stays.
        Drawable likedDrawable = ResourcesCompat.getDrawable(itemView.getResources(), value ? R.drawable.newsdetailspage_newslist_forum_cell_like_selected : R.drawable.newsdetailspage_newslist_forum_cell_like_default, null);
        if (likedDrawable != null) {
            likedDrawable.setBounds(0, 0, iconSize, iconSize);
            zanView.setCompoundDrawables(likedDrawable, null, null, null);
        }
    }


    @Override
    protected float getAspect(NewsBean news) {
        // The same aspect is returned for every forum item, whatever the news argument holds.
        return 0.56363636F;
    }

    @Override
    public boolean isRoundMode() {
        return false;
    }

    @Override
    public boolean isBottomMode() {
        return false;
    }

    /**
     * Writes the forum view_time into the forum timeView, or an empty string when there is no
     * forum bean.
     */
    @Override
    public void bindTime(NewsBean bean) {
        //设置时间
        timeView.setText(bean.getNews_forum_bean() != null ? bean.getNews_forum_bean().view_time : "");
    }

    @Override
    public NewsNoPicViewHolder bindTitle(NewsBean value) {
        //设置新闻标题
        int resTopID = value.getNews_forum_bean() != null && value.getNews_forum_bean().is_chosen ? R.mipmap.news_item_forum_hot_icon : 0;
        // The title is made visible before its text is set, and setVisibility returns the object
        // whose setText takes both the title and the icon id.
        NewsCommonUtils.setVisibility(titleView, View.VISIBLE)
                .setText(value.list_title, resTopID);
        return this;
    }

    //设置左侧图标
    public void setCompoundIcon(TextView tv, int resId) {
        Drawable drawable = ResourcesCompat.getDrawable(itemView.getResources(), resId, null);
        if (drawable != null) {
            drawable.setBounds(0, 0, iconSize, iconSize);
            tv.setCompoundDrawables(drawable, null, null, null);
        }
    }

}
