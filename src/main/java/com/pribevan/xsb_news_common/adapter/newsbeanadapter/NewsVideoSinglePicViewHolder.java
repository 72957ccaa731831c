/*
 * Adds a cover image to the plain row: its width comes from getWidth for the item width, its
 * height from the bean's ratio or a layout fraction, and it loads through displayImg after the
 * base fields are bound.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * describe：单图视频条目：标题、整宽的封面（带播放图标）、信息行
 */
public class NewsVideoSinglePicViewHolder extends NewsNoPicViewHolder {
    ImageView picView;

    NewsVideoSinglePicViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        picView = itemView.findViewById(R.id.img_video_pic);
    }

    @Override
    public void bindData(int position, NewsBean value) {
        super.bindData(position, value);
        ViewGroup.LayoutParams params = picView.getLayoutParams();
        params.width = getWidth(NewsBeanListAdapter.ITEM_WIDTH_TYPE);
        float aspect = getAspect(value);
        // Aspect 1f means no usable ratio, so the fraction resource applies; e.g. width 1020 with
        // ratio 0.5625 gives 573.75, truncated to 573.
        params.height = (int) (params.width * (aspect == 1f
                ? resources.getFraction(R.fraction.news_list_one_big_video_pic_ratio, 1, 1) : aspect));
        picView.setLayoutParams(params);
        displayImg(value, picView, value.getImagePic());
    }
}
