/*
 * Binds a recommendation block that lists column_news_list as ordinary news rows in a
 * non-scrolling nested list, under a bold 18sp title. The shared NewsNoPicViewHolder binding runs
 * first. A More link appears when channel_url is set, and findVideoHolder lets callers reach a
 * video row inside the nested list.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsRecommendNewsVerticalViewHolder extends NewsNoPicViewHolder {

    NewsBeanListAdapter adapter;

    public TextView moreText;

    RecyclerView recyclerView;

    View.OnClickListener clickListener;

    NewsRecommendNewsVerticalViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        recyclerView = itemView.findViewById(R.id.rcv_recommend);
        // Vertical scrolling is disabled so the enclosing list scrolls and every row stays laid
        // out.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new NewsBeanListAdapter(itemView.getContext()) {
            @Override
            public int getItemBackgroundRes(@Nullable NewsBean bean, NewsBeanViewHolder holder, int viewType) {
                // Each row gets a transparent bordered background whatever its bean or type.
                return R.drawable.bg_list_item_transparent_border;
            }

            @Override
            public void onBindViewHolder(NewsBeanViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // After the base binding, the row's bean is marked to use its own channel id.
                Object object = holder.itemView.getTag(R.id.xsb_view_tag_item);
                if (object instanceof NewsBean) {
                    ((NewsBean) object).isUseSelfChannelId = true;
                }
            }

        };
        recyclerView.setAdapter(adapter);

        if (titleView != null) {
            titleView.getPaint().setFakeBoldText(true);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        moreText = itemView.findViewById(R.id.rtv_more);
    }

    @Override
    public void bindData(int position, NewsBean item) {
        // The shared title and info binding happens before the block-specific setup below.
        super.bindData(position, item);
        itemView.setBackgroundResource(R.color.news_item_news_recommend_news_vertical_more);
        NewsCommonUtils.setVisibility(moreText, TextUtils.isEmpty(item.channel_url) ? View.GONE : View.VISIBLE);
        // When channel_url is non-empty it replaces url; otherwise url stays as is.
        item.url = TextUtils.isEmpty(item.channel_url) ? item.url : item.channel_url;
        adapter.setData(item.column_news_list);
    }

    public NewsVideoSinglePicViewHolder findVideoHolder() {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            // Delegates to the adapter only when the layout manager is a LinearLayoutManager;
            // otherwise returns null.
            return adapter.findVideoHolder((LinearLayoutManager) recyclerView.getLayoutManager(),recyclerView);
        }
        return null;
    }

    /**
     * The listener is stored only in the nested adapter, and the holder is returned for chaining.
     */
    public NewsRecommendNewsVerticalViewHolder setOnItemClickListener(OnItemClickListener itemClickListener) {
        adapter.setOnItemClickListener(itemClickListener);
        return this;
    }

    public NewsRecommendNewsVerticalViewHolder setAdapterClickListener(OnItemClickListener clickListener) {
        adapter.setOnChildItemClickListener(clickListener);
        return this;
    }
}
