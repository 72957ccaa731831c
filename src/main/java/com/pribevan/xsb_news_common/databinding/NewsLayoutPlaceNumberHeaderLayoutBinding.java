package com.pribevan.xsb_news_common.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds news_layout_place_number_header_layout (no ids of its own; the including layout gives its root the id).
 */
public final class NewsLayoutPlaceNumberHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NewsLayoutPlaceNumberHeaderLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutPlaceNumberHeaderLayoutBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here.
    return new NewsLayoutPlaceNumberHeaderLayoutBinding((LinearLayout) rootView);
  }
}
