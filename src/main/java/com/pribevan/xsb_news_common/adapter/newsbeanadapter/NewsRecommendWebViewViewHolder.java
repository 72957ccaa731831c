/*
 * Shows a web page inside a list item, sized from the bean's carousel image dimensions. bindData
 * loads web_view_url and, when is_jump_new_page is set, a tap opens the same URL as a page. The
 * title shows only when is_show_list_title is true and is kept to one line.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsRecommendWebViewViewHolder extends NewsNoPicViewHolder {

    BaseWebView webView;
    View webContent;

    NewsRecommendWebViewViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        webView = itemView.findViewById(R.id.webView);
        webContent = itemView.findViewById(R.id.llWebContent);
    }

    @Override
    public void bindData(int position, NewsBean item) {
        super.bindData(position, item);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
        float proportion = NewsBean.getHeightWidthProportion(item.carousel_img_width, item.carousel_img_height);
        // Width is the screen minus item padding on both sides, and height is width times
        // proportion. Example: screen 1080 and padding 30 give 1020; a proportion of 0.5 gives
        // 510.
        marginLayoutParams.width = screenWidth - itemPadding * 2;
        marginLayoutParams.height = (int) (marginLayoutParams.width * proportion);
        webView.setLayoutParams(marginLayoutParams);
        webView.loadUrl(item.web_view_url);
        itemView.setOnClickListener(v -> {
            // Repeated taps caught by ClickTracker are ignored.
            if (ClickTracker.isDoubleClick()) {
                return;
            }
            if (item.is_jump_new_page) {
                JumpUtils.activityJump(v.getContext(), item.web_view_url);
            }
        });
    }

    @Override
    public int getItemBackground(@Nullable NewsBean item, int position) {
        // The item background is always transparent.
        return R.color.transparent;
    }

    @Override
    public NewsNoPicViewHolder bindTitle(NewsBean item) {
        // Base title binding runs first, then visibility follows is_show_list_title.
        NewsNoPicViewHolder holder = super.bindTitle(item);
        NewsCommonUtils.setVisibility(titleView, item.is_show_list_title ? View.VISIBLE : View.GONE);
        return holder;
    }

    @Override
    int getMaxLine(int line) {
        // The title is limited to one line whatever value is requested.
        return 1;
    }
}
