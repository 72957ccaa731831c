package com.pribevan.xsb_news_common.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds news_item_banner_header_newstab_viewpager2 (no ids of its own; the including layout gives its root the id).
 */
public final class NewsItemBannerHeaderNewstabViewpager2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private NewsItemBannerHeaderNewstabViewpager2Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBannerHeaderNewstabViewpager2Binding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here.
    return new NewsItemBannerHeaderNewstabViewpager2Binding((FrameLayout) rootView);
  }
}
