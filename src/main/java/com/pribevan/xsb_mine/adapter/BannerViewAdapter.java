/*
 * RecyclerView adapter that binds recommendation items to an image and a title from
 * xsb_mine_item_banner. Tapping an item passes its url to MineNavigator. The adapter keeps the
 * list it was given, so a caller that changes that list must notify the adapter.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.response.MineRecommendItemResponse.RecommendItem;
import com.pribevan.xsb_mine.utils.MineImageLoader;
import com.pribevan.xsb_mine.utils.MineNavigator;

import java.util.List;

/**
 * "我的"页面底部的推荐横幅（图片 + 标题），点击打开其链接
 */
public class BannerViewAdapter extends RecyclerView.Adapter<BannerViewAdapter.BannerHolder> {

    private final List<RecommendItem> records;

    public BannerViewAdapter(List<RecommendItem> records) {
        this.records = records;
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BannerHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.xsb_mine_item_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        final RecommendItem item = records.get(position);
        holder.title.setText(item.title);
        // Image loading goes through MineImageLoader with the item view's context and a mipmap
        // resource.
        MineImageLoader.loadUrl(holder.itemView.getContext(), item.img_url, holder.img, R.mipmap.personalpage_icon_activities);
        // The listener is set on every bind, so a recycled holder opens the url of the item now
        // bound, not the one bound before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineNavigator.navigate(v.getContext(), item.url);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing instead of failing.
        return records == null ? 0 : records.size();
    }

    /**
     * Keeps the two child views found once at creation, so binding does no lookups.
     */
    static class BannerHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView title;

        BannerHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_bannerImg);
            title = itemView.findViewById(R.id.tv_bannerTitle);
        }
    }
}
