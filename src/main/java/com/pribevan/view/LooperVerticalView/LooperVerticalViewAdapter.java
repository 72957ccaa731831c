/*
 * Holds the carousel's items and inflates one view per item from itemLayoutId. Subclasses fill
 * each view and supply the timings. setDataWithLooper replaces the items and makes the attached
 * carousel restart from the first item.
 */
package com.pribevan.view.LooperVerticalView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：LooperVerticalView 的数据：每条数据用 itemLayoutId 生成一个视图
 */
public abstract class LooperVerticalViewAdapter<T> {
    private final int itemLayoutId;
    private final List<T> data = new ArrayList<>();
    private LooperVerticalView looperView;

    public LooperVerticalViewAdapter(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    /**
     * 换数据并从第一条重新开始轮播
     */
    public void setDataWithLooper(List<T> list) {
        // The items are copied into this adapter's own list, so later edits to the caller's list
        // do not reach the carousel. Passing null leaves it empty.
        data.clear();
        if (list != null) data.addAll(list);
        if (looperView != null) looperView.restart();
    }

    public abstract void setViewData(T item, View view, int position);

    /**
     * 切换动画时长（毫秒）
     */
    public abstract int getANIM_DURATION();

    /**
     * 每条停留的时长（毫秒）
     */
    public abstract int getANIM_DELAYED_MILLIS();

    void attach(LooperVerticalView view) {
        this.looperView = view;
    }

    int getCount() {
        return data.size();
    }

    View createView(ViewGroup parent, int position) {
        // Inflating with attachToRoot false applies the parent's layout params without adding the
        // view, because the carousel adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        setViewData(data.get(position), view, position);
        return view;
    }
}
