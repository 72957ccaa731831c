/*
 * ViewHolder that caches child views by id in a SparseArray, so lookups while rebinding skip
 * repeated findViewById calls.
 */
package com.pribevan.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * describe：按 id 找子控件并缓存的 ViewHolder
 */
public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecycleViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // An id with no matching view caches null, so it is searched again on the next call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked; asking for the wrong V fails with ClassCastException at the
        // caller.
        return (V) view;
    }
}
