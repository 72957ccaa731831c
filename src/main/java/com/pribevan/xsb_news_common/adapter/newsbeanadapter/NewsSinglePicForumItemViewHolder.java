/*
 * Extends the no-picture forum item by adding a circular picture that shows the first entry of
 * list_pics after the base binding.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import com.pribevan.view.CircleImageView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsSinglePicForumItemViewHolder extends NewsNoPicForumItemViewHolder {

    public CircleImageView picView;

    public NewsSinglePicForumItemViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        picView = itemView.findViewById(R.id.civ_pic_with_tag);
    }

    @Override
    public void bindData(int position, NewsBean item) {
        super.bindData(position, item);

        bindPic(item);
    }

    public void bindPic(NewsBean item) {
        // Uses the first list_pics entry, or an empty string when the list is null or empty.
        String url = NewsCommonUtils.isListEmpty(item.list_pics) ? "" : item.list_pics.get(0);
        displayImg(item, picView, url);
    }
}
