/*
 * RecyclerView adapter for a single item layout over a list supplied by the caller. Every row gets
 * a plain BaseRecycleViewHolder inflated from layoutId, and each bind hands the item at that
 * position to the subclass's setViewData.
 */
package com.pribevan.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：单一条目布局的列表；子类只填数据
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecycleViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<T> data;
    private final int layoutId;

    public BaseRecyclerAdapter(List<T> data, int layoutId) {
        // The list is kept by reference, so changes made through getData or the caller's list show
        // up only after a notify call; null is replaced by a new empty list.
        this.data = data == null ? new ArrayList<>() : data;
        this.layoutId = layoutId;
    }

    public List<T> getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Always a plain BaseRecycleViewHolder cast unchecked to VH, so VH must be that class
        // itself; attachToRoot is false because RecyclerView attaches the row.
        return (VH) new BaseRecycleViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        setViewData(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    protected abstract void setViewData(VH holder, T item, int position);
}
