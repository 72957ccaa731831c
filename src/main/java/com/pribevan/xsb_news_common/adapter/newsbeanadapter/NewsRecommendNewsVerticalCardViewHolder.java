/*
 * Binds a card that shows the first entry of column_news_list as a large top image with title,
 * tags and info, and lists the remaining entries in a non-scrolling nested list. bindData picks
 * the top bean: the item itself when the list is empty, the only entry when it has one, and
 * otherwise the first entry, with the rest given to cardAdapter. The More link shows only when
 * channel_url is set. Top-image clicks and child item clicks reach the same OnItemClickListener
 * set through setItemClickListener.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.zjrb.core.common.glide.GlideApp;

import transformations.CornerTransformation;

public class NewsRecommendNewsVerticalCardViewHolder extends NewsNoPicViewHolder {
    RecyclerView cardRecycler;
    NewsBeanListAdapter cardAdapter;
    OnItemClickListener itemClickListener;

    int imgSpace;
    int imgRadius;
    CornerTransformation cornerTransformation;
    View viewLineTop;
    ImageView imgTop;

    public TextView moreText;

    NewsRecommendNewsVerticalCardViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        // Twice new_news_img_item_space; each child holder receives it before binding.
        imgSpace = itemView.getResources().getDimensionPixelOffset(R.dimen.new_news_img_item_space) * 2;
        imgRadius = itemView.getResources().getDimensionPixelOffset(R.dimen.news_label_img_radius);
        cornerTransformation = new CornerTransformation(itemView.getContext(), imgRadius);
        // Images load with corners of radius imgRadius, and only the first two of the four corner
        // flags are enabled.
        cornerTransformation.setCorners(true, true, false, false);
        imgTop = itemView.findViewById(R.id.imgTop);
        viewLineTop = itemView.findViewById(R.id.viewLineTop);
        cardRecycler = itemView.findViewById(R.id.rcv_recommendCard);
        // Vertical scrolling is disabled, so the enclosing list takes the scroll gestures.
        cardRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        cardAdapter = new NewsBeanListAdapter(itemView.getContext()) {
            @Override
            public int getItemBackgroundRes(@Nullable NewsBean bean, NewsBeanViewHolder holder, int viewType) {
                return R.drawable.bg_list_item_transparent_border;
            }

            @Override
            public void onBindViewHolder(NewsBeanViewHolder holder, int position) {
                // Assigned before super.onBindViewHolder so the value is already set during the
                // base binding.
                holder.needSubtractionLeftAnRightSpace = imgSpace;
                super.onBindViewHolder(holder, position);
                // After binding, the bean tagged under xsb_view_tag_item is marked to use its own
                // channel id.
                Object object = holder.itemView.getTag(R.id.xsb_view_tag_item);
                if (object instanceof NewsBean) {
                    ((NewsBean) object).isUseSelfChannelId = true;
                }
            }
        };
        cardRecycler.setAdapter(cardAdapter);

        moreText = itemView.findViewById(R.id.rtv_more);
    }

    @Override
    public void bindData(int position, NewsBean item) {
        itemView.setBackgroundResource(R.color.news_item_news_recommend_news_vertical_more);
        NewsBean topNewsBean = null;
        // More is shown only for a non-empty channel_url. item.url is then replaced by channel_url
        // so the click opens it; otherwise url is kept.
        NewsCommonUtils.setVisibility(moreText, TextUtils.isEmpty(item.channel_url) ? View.GONE : View.VISIBLE);
        item.url = TextUtils.isEmpty(item.channel_url) ? item.url : item.channel_url;
        // The copy is needed for the lambda because item is reassigned below.
        NewsBean finalItem = item;
        moreText.setOnClickListener(v -> JumpUtils.activityJump(v.getContext(), finalItem.url));
        // Example: 0 entries shows the item itself with the list hidden, 1 entry shows that entry
        // with the list hidden, and 4 entries shows entry 0 on top with entries 1 to 3 in the
        // list.
        if (NewsCommonUtils.isListEmpty(item.column_news_list) || item.column_news_list.size() <= 1) {
            NewsCommonUtils.setVisibility(viewLineTop, View.GONE);
            NewsCommonUtils.setVisibility(cardRecycler, View.GONE);
            cardAdapter.setData(null);
            topNewsBean = NewsCommonUtils.isListEmpty(item.column_news_list) ? item : item.column_news_list.get(0);
        } else {
            NewsCommonUtils.setVisibility(viewLineTop, View.VISIBLE);
            NewsCommonUtils.setVisibility(cardRecycler, View.VISIBLE);
            cardAdapter.setData(item.column_news_list.subList(1, item.column_news_list.size()));
            topNewsBean = item.column_news_list.get(0);
        }
        // From here item is the top bean; the null checks below cover a null first entry.
        item = topNewsBean;
        imgTop.setTag(item);
        // Reads the bean from the image tag and reports it at position 0 with titleView as the
        // view; nothing happens while no listener is set.
        imgTop.setOnClickListener(v -> {
            NewsBean bean = (NewsBean) v.getTag();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(titleView, bean, 0);
            }
        });
        ViewGroup.LayoutParams params = imgTop.getLayoutParams();
        // Height is width times ratio. An aspect of -1 (no bean) or exactly 1 falls back to a
        // fraction resource; if that fraction were 0.5625, a 1000 px width would give 562 px.
        params.width = getWidth(NewsBeanListAdapter.ITEM_WIDTH_TYPE);
        float aspect = (item == null ? -1f : getAspect(item));
        float ratio;
        if (aspect == -1f || aspect == 1f) {
            ratio = resources.getFraction(R.fraction.news_list_one_big_video_pic_ratio, 1, 1);
        } else {
            ratio = aspect;
        }
        params.height = (int) (params.width * ratio);
        imgTop.setLayoutParams(params);
        // A null load leaves the placeholder showing.
        GlideApp.with(imgTop)
                .load(item == null ? null : item.getImagePic())
                .placeholder(R.mipmap.news_recommend_news_card_top_img_default)
                .apply(RequestOptions.bitmapTransform(cornerTransformation))
                .into(imgTop);
        titleView.setText(item == null ? "" : item.list_title);
        // An empty NewsBean stands in for a null top bean, so these binders get a non-null
        // argument.
        bindTags(item == null ? new NewsBean() : item);
        bindInfo(item == null ? new NewsBean() : item);
        bindExtras(item == null ? new NewsBean() : item);
    }

    /**
     * The same listener serves the top image and the child items; it returns this for chaining.
     */
    public NewsRecommendNewsVerticalCardViewHolder setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        cardAdapter.setOnItemClickListener(itemClickListener);
        return this;
    }

    /**
     * Passes child-click handling through to the nested adapter.
     */
    public NewsRecommendNewsVerticalCardViewHolder setAdapterClickListener(OnItemClickListener clickListener) {
        cardAdapter.setOnChildItemClickListener(clickListener);
        return this;
    }
}
