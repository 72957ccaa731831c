/*
 * Binds a news item whose banner_list is shown by a MarqueeLayout in place of the inherited title.
 * bindData fills the base fields, hides the title, then gives the marquee the position and the
 * list, while the other methods pass text colour, display mode and click listener on to that same
 * layout.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.marqee.MarqueeLayout;

public class NewsLooperVerticalMarqueeViewHolder extends NewsNoPicViewHolder {
    /**
     * Stored even when it is -1, but only other values are pushed to the marquee, so -1 keeps
     * whatever colour the layout already has.
     */
    int textColor = -1;
    private MarqueeLayout marqueeLayout;

    NewsLooperVerticalMarqueeViewHolder(View headerView, int viewType) {
        super(headerView, viewType);
        marqueeLayout = headerView.findViewById(R.id.ml_looper);
    }

    @Override
    public void bindData(int position, NewsBean value) {
        bindBaseData(value);
        NewsCommonUtils.setVisibility(titleView, View.GONE);
        // The position is set before the list, so the layout has it by the time the new list
        // arrives.
        marqueeLayout.setPosition(position);
        marqueeLayout.setList(value.banner_list);
    }

    /**
     * 设置跑马灯字体颜色，-1 表示不设置
     */
    public void setTextColor(int color) {
        this.textColor = color;
        if (marqueeLayout != null && textColor != -1) {
            marqueeLayout.setMarqueeTextColor(textColor);
        }
    }

    @Override
    public void setHeaderBannerMode(int mode) {
        if (marqueeLayout != null)
            marqueeLayout.setShowMode(mode);
    }

    public NewsLooperVerticalMarqueeViewHolder setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Returns this so the call can be chained onto the holder.
        marqueeLayout.setOnItemClickListener(onItemClickListener);
        return this;
    }

}
