/*
 * Binds a news item as a vertically looping list of titles taken from banner_list, with an icon
 * loaded from banner_icon beside it. The constructor plugs a MyLooperVerticalViewAdapter into the
 * LooperVerticalView and gives the icon a click handler that reads the bound NewsBean back from a
 * view tag. bindData sets that tag and replaces the adapter data on each bind. setHeaderBannerMode
 * switches background and title colours between mode 1 and any other mode. It does this for titles
 * already on screen and, through the adapter's mode field, for titles bound later.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.LooperVerticalView.LooperVerticalView;
import com.pribevan.view.LooperVerticalView.LooperVerticalViewAdapter;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

public class NewsLooperVerticalViewHolder extends NewsNoPicViewHolder {
    ImageView iconView;
    MyLooperVerticalViewAdapter adapter;
    View backgroundView;
    private LooperVerticalView looperView;

    NewsLooperVerticalViewHolder(View cellView, int viewType) {
        super(cellView, viewType);
        looperView = cellView.findViewById(R.id.looperVertical);
        backgroundView = cellView.findViewById(R.id.viewVertical);
        adapter = new MyLooperVerticalViewAdapter(R.layout.news_layout_looper_vertical_item);
        looperView.setAdapter(adapter);
        //加载图标
        iconView = cellView.findViewById(R.id.civ_icon);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is read from the tag when the click happens, not captured here, because
                // the holder is rebound to other items; before the first bindData the tag is null,
                // instanceof fails and the click does nothing.
                Object tag = view.getTag(R.id.newsLooperVerticalBean);
                if (tag instanceof NewsBean) {
                    NewsBean newsBean = (NewsBean) tag;
                    // Opens the banner URL, then records the click with the item's ids, title, URL
                    // and channel.
                    JumpUtils.activityJump(view.getContext(), newsBean.banner_url, 10101);
                    //点击统计
                    SWUtil.track(SWBuilder
                            .create("点击图片", "140006", "", "新闻列表页")
                            .addParam(null, "se_objectID", newsBean.mlf_id)
                            .addParam(null, "se_selfObjectID", newsBean.id)
                            .addParam(null, "se_objectShortName", newsBean.list_title)
                            .addParam(null, "se_ilurl", newsBean.banner_url).addParam(null, "se_classID", newsBean.channel_id)
                            .addParam(null, "se_classShortName", newsBean.channel_name)
                            .addParam(null, "se_objectType", "C21"));
                }
            }
        });
    }


    @Override
    public void bindData(int position, NewsBean value) {
        //设置tag ：用于处理点击事件
        iconView.setTag(R.id.newsLooperVerticalBean, value);

        // Hands this item's banner_list to the looping adapter, which replaces the titles from the
        // previous bind.
        adapter.setDataWithLooper(value.banner_list);
        //加载图标
        GlideAppUtils.disPlay(iconView.getContext(), value.banner_icon, iconView, R.mipmap.news_item_news_news_flash_icon);
    }

    /**
     * 切换显示模式
     *
     * @param mode 为 1 时使用默认配色，否则标题使用白色
     */
    @Override
    public void setHeaderBannerMode(int mode) {
        if (null != backgroundView) {
            // Mode 1 uses the default background; every other mode is transparent, so the white
            // titles show on the header banner.
            backgroundView.setBackgroundResource(mode == 1 ? R.color.news_viewVertical : R.color.transparent);
        }
        // Children already on screen are recoloured directly, because setViewData only colours a
        // title when it is bound; setMode then makes later bindings use the same colour.
        if (adapter != null) {
            int count = looperView.getChildCount();
            for (int i = 0; i < count; i++) {
                TextView textView = looperView.getChildAt(i).findViewById(R.id.tv_title);
                textView.setTextColor(textView.getResources().getColor(mode == 1 ? R.color.news_listTitleTextColor : R.color.white));
            }
            adapter.setMode(mode);
        }
    }


    /**
     * 轮播标题适配器
     */
    public class MyLooperVerticalViewAdapter extends LooperVerticalViewAdapter<NewsBean> {
        /**
         * 1 gives the default title colour, and any other value gives white; setViewData reads it
         * on every bind.
         */
        public int mode = 1;

        public MyLooperVerticalViewAdapter(int listItemLayoutId) {
            super(listItemLayoutId);
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        @Override
        public void setViewData(final NewsBean item, View view, int position) {
            TextView textView = view.findViewById(R.id.tv_title);
            textView.setText(item.title);
            textView.setTextColor(textView.getResources().getColor(mode == 1 ? R.color.news_listTitleTextColor : R.color.white));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An item with a null or empty url still shows its title, but clicking it does
                    // nothing.
                    if (!TextUtils.isEmpty(item.url)) {
                        JumpUtils.activityJump(v.getContext(), item.url, 10101);
                    }
                }
            });
        }

        @Override
        public int getANIM_DURATION() {
            // Fixed values handed to the base adapter: 450 here as the animation duration, and
            // 1700 below as the delay in milliseconds.
            return 450;
        }

        @Override
        public int getANIM_DELAYED_MILLIS() {
            return 1700;
        }

    }

}
