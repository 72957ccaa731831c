/*
 * Adapter for the menu of MineMenuItem entries. Each item shows an icon, a title and an optional
 * badge, and a tap reports the item and its current position to the OnItemClickListener. The list
 * passed in is the one that is shown and returned by getData. addItem and insertItem change it
 * without notifying the adapter, so the caller has to notify after using them.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_mine.R;

import java.util.List;

/**
 * "我的"页面的功能菜单（图标 + 标题 + 角标）
 */
public class MineItemAdapter extends RecyclerView.Adapter<MineItemAdapter.MenuHolder> {

    /**
     * 角标样式：红点，有数量时显示数量。没有样式的菜单项不显示角标
     */
    public static final int BADGE_DEFAULT = 1;

    /**
     * Same list object the caller passed, so outside edits appear after a notify.
     */
    private final List<MineMenuItem> data;
    private OnItemClickListener<MineMenuItem> onItemClickListener;

    public MineItemAdapter(List<MineMenuItem> data) {
        this.data = data;
    }

    public List<MineMenuItem> getData() {
        return data;
    }

    public void addItem(MineMenuItem item) {
        data.add(item);
    }

    /**
     * The index must lie in 0 to size; List.add throws otherwise.
     */
    public void insertItem(MineMenuItem item, int index) {
        data.add(index, item);
    }

    public void setOnItemClickListener(OnItemClickListener<MineMenuItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener<MineMenuItem> getOnItemClickListener() {
        return onItemClickListener;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.xsb_mine_item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MenuHolder holder, int position) {
        final MineMenuItem item = data.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.title);
        // The badge shows only for style BADGE_DEFAULT with hasBadge set. For example, style 1
        // with hasBadge true shows an empty badge at count 0 and "5" at count 5, while style 0
        // hides it whatever the other fields say.
        boolean showBadge = item.badgeStyle == BADGE_DEFAULT && item.hasBadge;
        holder.badge.setVisibility(showBadge ? View.VISIBLE : View.GONE);
        // Text is always set, which clears a count left over in a recycled holder.
        holder.badge.setText(showBadge && item.badgeCount > 0 ? String.valueOf(item.badgeCount) : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays correct after items are inserted
                // above. It is NO_POSITION (-1) if the holder is no longer bound.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView badge;

        MenuHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_menuIcon);
            title = itemView.findViewById(R.id.tv_menuTitle);
            badge = itemView.findViewById(R.id.tv_menuBadge);
        }
    }

    /**
     * 菜单项。id同时是未登录时去登录的请求码
     */
    public static class MineMenuItem {
        public final int id;
        public final int iconRes;
        public final String title;
        public final String url;
        /**
         * Only the badge fields are mutable. Their defaults of 0 and false mean no badge is shown.
         */
        public int badgeStyle;
        public boolean hasBadge;
        public int badgeCount;

        public MineMenuItem(int id, int iconRes, String title, String url) {
            this.id = id;
            this.iconRes = iconRes;
            this.title = title;
            this.url = url;
        }
    }
}
