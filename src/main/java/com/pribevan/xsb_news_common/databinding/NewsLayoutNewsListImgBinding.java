package com.pribevan.xsb_news_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;

/**
 * Binds news_layout_news_list_img (no ids of its own; the including layout gives its root the id).
 */
public final class NewsLayoutNewsListImgBinding implements ViewBinding {
  @NonNull
  private final CircleImageView rootView;

  private NewsLayoutNewsListImgBinding(@NonNull CircleImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutNewsListImgBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here.
    return new NewsLayoutNewsListImgBinding((CircleImageView) rootView);
  }
}
