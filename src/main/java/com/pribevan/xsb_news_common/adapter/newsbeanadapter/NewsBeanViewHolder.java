/*
 * Base for NewsBeanListAdapter rows: subclasses implement bindData and may override
 * getItemBackground, which here gives white for every item.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * describe：NewsBeanListAdapter 的条目基类
 */
public abstract class NewsBeanViewHolder extends RecyclerView.ViewHolder {
    /**
     * 嵌在别的条目里时，左右两边要额外减去的宽度（px），在 onBindViewHolder 之前设置
     */
    public int needSubtractionLeftAnRightSpace;

    public NewsBeanViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Called from onBindViewHolder after the bean is stored as the row's tag.
     */
    public abstract void bindData(int position, NewsBean value);

    /**
     * 条目背景
     */
    public int getItemBackground(@Nullable NewsBean item, int position) {
        return R.color.white;
    }
}
