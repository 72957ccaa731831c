/*
 * Callback for a list item click, receiving the view, item and position.
 */
package com.pribevan.listener;

import android.view.View;

/**
 * describe：列表条目点击
 */
public interface OnItemClickListener<T> {
    void onItemClick(View v, T data, int position);
}
