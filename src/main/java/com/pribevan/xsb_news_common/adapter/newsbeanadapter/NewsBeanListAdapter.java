/*
 * Shows NewsBean rows in a RecyclerView, picking the holder class and layout from each bean's
 * list_style. setData copies the given list in and redraws every row. Row, tag and nested-list
 * clicks all pass through two forwarding lambdas that read the outer listeners at click time, so
 * listeners can be set after holders exist. Binding stores the bean as a view tag before the
 * holder binds it, and click handlers read that tag and the current adapter position when tapped.
 * findVideoHolder scans the visible range for the first video row.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：新闻列表；NewsBean.list_style 决定条目类型（TYPE_*），未知类型按无图条目显示
 */
public class NewsBeanListAdapter extends RecyclerView.Adapter<NewsBeanViewHolder> {
    /**
     * 图片宽度类型：条目内容宽度
     */
    public static final int ITEM_WIDTH_TYPE = 1;

    static final int TYPE_NO_PIC = 0;
    static final int TYPE_VIDEO_SINGLE_PIC = 1;
    static final int TYPE_LOOPER = 2;
    static final int TYPE_MARQUEE = 3;
    static final int TYPE_LOCAL_NUMBER_MORE = 4;
    static final int TYPE_RECOMMEND_VERTICAL = 5;
    static final int TYPE_RECOMMEND_CARD = 6;
    static final int TYPE_WEB_VIEW = 7;
    /**
     * Case labels must be distinct, so if either forum value equalled another TYPE_* constant the
     * switch in onCreateViewHolder would not compile.
     */
    static final int TYPE_FORUM_NO_PIC = NewsNoPicForumItemViewHolder.FORUM_CODE;
    static final int TYPE_FORUM_SINGLE_PIC = NewsNoPicForumItemViewHolder.FORUM_CODE + 1;

    private final Context context;
    /**
     * The adapter owns this copy, so later edits to the caller's list show only after setData is
     * called again.
     */
    private final List<NewsBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onChildItemClickListener;

    /**
     * 嵌套列表的条目点击交给本列表的监听
     */
    private final OnItemClickListener itemForwarder = (v, item, position) -> {
        if (onItemClickListener != null) onItemClickListener.onItemClick(v, item, position);
    };
    private final OnItemClickListener childForwarder = (v, item, position) -> {
        if (onChildItemClickListener != null) onChildItemClickListener.onItemClick(v, item, position);
    };

    public NewsBeanListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<NewsBean> list) {
        data.clear();
        // A null list leaves the adapter empty, not crashing.
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 整条点击
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 条目里的子控件（标签）点击
     */
    public void setOnChildItemClickListener(OnItemClickListener listener) {
        this.onChildItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns list_style as is; onCreateViewHolder sends values it does not know to the
        // default branch, e.g. 42 becomes a plain no-picture row.
        return data.get(position).list_style;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public NewsBeanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every branch yields a NewsNoPicViewHolder subtype, so the infoView check below works for
        // all rows.
        final NewsNoPicViewHolder holder;
        switch (viewType) {
            case TYPE_VIDEO_SINGLE_PIC:
                holder = new NewsVideoSinglePicViewHolder(inflate(R.layout.news_item_news_video_single_pic, parent), viewType);
                break;
            case TYPE_LOOPER:
                holder = new NewsLooperVerticalViewHolder(inflate(R.layout.news_item_news_looper_vertical, parent), viewType);
                break;
            case TYPE_MARQUEE:
                // Marquee and recommend holders pass their inner item clicks to itemForwarder; the
                // recommend holders also send inner tag clicks to childForwarder.
                holder = new NewsLooperVerticalMarqueeViewHolder(inflate(R.layout.news_item_news_looper_marquee, parent), viewType)
                        .setOnItemClickListener(itemForwarder);
                break;
            case TYPE_LOCAL_NUMBER_MORE:
                holder = new NewsRecommendLocalNumberMoreViewHolder(inflate(R.layout.news_item_news_recommend_localnumber_more, parent), viewType);
                break;
            case TYPE_RECOMMEND_VERTICAL:
                holder = new NewsRecommendNewsVerticalViewHolder(inflate(R.layout.news_item_news_recommend_news_vertical, parent), viewType)
                        .setOnItemClickListener(itemForwarder).setAdapterClickListener(childForwarder);
                break;
            case TYPE_RECOMMEND_CARD:
                holder = new NewsRecommendNewsVerticalCardViewHolder(inflate(R.layout.news_item_news_recommend_news_vertical_card_more, parent), viewType)
                        .setItemClickListener(itemForwarder).setAdapterClickListener(childForwarder);
                break;
            case TYPE_WEB_VIEW:
                holder = new NewsRecommendWebViewViewHolder(inflate(R.layout.news_item_news_recommend_webview, parent), viewType);
                break;
            case TYPE_FORUM_NO_PIC:
                holder = new NewsNoPicForumItemViewHolder(inflate(R.layout.news_item_news_forum_no_pic, parent), viewType);
                break;
            case TYPE_FORUM_SINGLE_PIC:
                holder = new NewsSinglePicForumItemViewHolder(inflate(R.layout.news_item_news_forum_single_pic, parent), viewType);
                break;
            default:
                holder = new NewsNoPicViewHolder(inflate(R.layout.news_item_news_no_pic, parent), viewType);
                break;
        }
        // 点击时读当前绑定的数据，复用的条目不会拿到旧数据
        holder.itemView.setOnClickListener(v -> itemForwarder.onItemClick(v,
                holder.itemView.getTag(R.id.xsb_view_tag_item), holder.getBindingAdapterPosition()));
        // Layouts without the tag view leave infoView null, so only rows that have it get a tag
        // click handler.
        if (holder.infoView != null) {
            holder.infoView.setOnClickListener(v -> childForwarder.onItemClick(v,
                    holder.itemView.getTag(R.id.xsb_view_tag_item), holder.getBindingAdapterPosition()));
        }
        return holder;
    }

    private View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(NewsBeanViewHolder holder, int position) {
        NewsBean bean = data.get(position);
        // Set before bindData so the click handlers from onCreateViewHolder read this row's bean,
        // not one left from a recycled row.
        holder.itemView.setTag(R.id.xsb_view_tag_item, bean);
        // Applied on every bind because a recycled view otherwise keeps the previous row's
        // background.
        holder.itemView.setBackgroundResource(getItemBackgroundRes(bean, holder, getItemViewType(position)));
        holder.bindData(position, bean);
    }

    /**
     * 条目背景，默认由条目自己决定
     */
    public int getItemBackgroundRes(@Nullable NewsBean bean, NewsBeanViewHolder holder, int viewType) {
        // Uses the layout position, which can lag the bound position while updates are pending; a
        // subclass can override this to choose by viewType.
        return holder.getItemBackground(bean, holder.getLayoutPosition());
    }

    /**
     * 可见范围内的第一个视频条目，没有时为 null
     */
    public NewsVideoSinglePicViewHolder findVideoHolder(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        // An empty or not yet laid out list gives NO_POSITION, which ends the search at once.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) return null;
        for (int i = first; i <= last; i++) {
            // Returns null for positions with no attached holder, which instanceof rejects.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof NewsVideoSinglePicViewHolder) {
                return (NewsVideoSinglePicViewHolder) holder;
            }
        }
        return null;
    }
}
