/*
 * Gives typed access to the views of the three-page banner header layout. Both inflate methods end
 * in bind, and bind can also be given an already inflated root. bind looks up the bannerLayout
 * child and passes it to the nested banner binding's own bind. It stores the root twice, as
 * rootView and as flParnetLayout, so getRoot and flParnetLayout return the same FrameLayout.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_news_common.R;

public final class NewsItemBannerHeaderNewstabViewpager2ThreePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewsItemBannerHeaderNewstabViewpager2Binding bannerLayout;

  @NonNull
  public final FrameLayout flParnetLayout;

  private NewsItemBannerHeaderNewstabViewpager2ThreePageBinding(@NonNull FrameLayout rootView,
      @NonNull NewsItemBannerHeaderNewstabViewpager2Binding bannerLayout,
      @NonNull FrameLayout flParnetLayout) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.flParnetLayout = flParnetLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBannerHeaderNewstabViewpager2ThreePageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemBannerHeaderNewstabViewpager2ThreePageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is left
    // to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.news_item_banner_header_newstab_viewpager2_three_page,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemBannerHeaderNewstabViewpager2ThreePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bannerLayout;
      View bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }
      NewsItemBannerHeaderNewstabViewpager2Binding binding_bannerLayout = NewsItemBannerHeaderNewstabViewpager2Binding.bind(bannerLayout);

      // The root itself is the flParnetLayout view, so no lookup is needed and none can fail here.
      // This cast and the one in the return throw ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout flParnetLayout = (FrameLayout) rootView;

      return new NewsItemBannerHeaderNewstabViewpager2ThreePageBinding((FrameLayout) rootView,
          binding_bannerLayout, flParnetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
