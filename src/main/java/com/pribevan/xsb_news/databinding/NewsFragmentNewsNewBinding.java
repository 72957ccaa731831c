/*
 * Wraps the news fragment layout, whose root is a FrameLayout, in an object that exposes each
 * required child view as a final field. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing root to bind. Every path ends in bind, which looks up all
 * eleven child ids and builds the instance only when each one is found. Lookup must happen before
 * either ViewStub is inflated, because inflating a stub removes it from the hierarchy, so bind
 * would no longer find it as a ViewStub.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

public final class NewsFragmentNewsNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView civClose;

  @NonNull
  public final LinearLayout flInputCode;

  @NonNull
  public final CircleImageView imbEditTab;

  @NonNull
  public final ImageView imgHeaderBg;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final ViewPager mvpNews;

  @NonNull
  public final FrameLayout newsTitleViewParent;

  @NonNull
  public final RoundTextView rtvInputCode;

  /**
   * These placeholders are held so callers can inflate them later. After a stub is inflated, this
   * reference points to a view that is no longer in the hierarchy.
   */
  @NonNull
  public final ViewStub vsSecondLocalTabFragment;

  @NonNull
  public final ViewStub vsUnreadMessageNotify;

  private NewsFragmentNewsNewBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView civClose,
      @NonNull LinearLayout flInputCode, @NonNull CircleImageView imbEditTab,
      @NonNull ImageView imgHeaderBg, @NonNull LinearLayout llTabs, @NonNull LoadingView lvLoading,
      @NonNull ViewPager mvpNews, @NonNull FrameLayout newsTitleViewParent,
      @NonNull RoundTextView rtvInputCode, @NonNull ViewStub vsSecondLocalTabFragment,
      @NonNull ViewStub vsUnreadMessageNotify) {
    this.rootView = rootView;
    this.civClose = civClose;
    this.flInputCode = flInputCode;
    this.imbEditTab = imbEditTab;
    this.imgHeaderBg = imgHeaderBg;
    this.llTabs = llTabs;
    this.lvLoading = lvLoading;
    this.mvpNews = mvpNews;
    this.newsTitleViewParent = newsTitleViewParent;
    this.rtvInputCode = rtvInputCode;
    this.vsSecondLocalTabFragment = vsSecondLocalTabFragment;
    this.vsUnreadMessageNotify = vsUnreadMessageNotify;
  }

  /**
   * Returns the same FrameLayout that bind received, which is the layout's outer view, so callers
   * attach or display this view rather than any child.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentNewsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentNewsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view manually afterwards, so bind receives the layout
    // root and not the parent that an attaching inflate would return. Passing parent still lets
    // the inflater build matching layout params. A true flag needs a non-null parent, or addView
    // fails.
    View root = inflater.inflate(R.layout.news_fragment_news_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentNewsNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The ids are checked in this order, and id always holds the one just looked up, so on break
      // it names the first missing view. For example, if civ_close is found but fl_inputCode is
      // not, the message names fl_inputCode and the later ids are never checked.
      id = R.id.civ_close;
      CircleImageView civClose = rootView.findViewById(id);
      if (civClose == null) {
        break missingId;
      }

      id = R.id.fl_inputCode;
      LinearLayout flInputCode = rootView.findViewById(id);
      if (flInputCode == null) {
        break missingId;
      }

      id = R.id.imb_editTab;
      CircleImageView imbEditTab = rootView.findViewById(id);
      if (imbEditTab == null) {
        break missingId;
      }

      id = R.id.img_headerBg;
      ImageView imgHeaderBg = rootView.findViewById(id);
      if (imgHeaderBg == null) {
        break missingId;
      }

      id = R.id.ll_tabs;
      LinearLayout llTabs = rootView.findViewById(id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.mvp_news;
      ViewPager mvpNews = rootView.findViewById(id);
      if (mvpNews == null) {
        break missingId;
      }

      id = R.id.newsTitleView_parent;
      FrameLayout newsTitleViewParent = rootView.findViewById(id);
      if (newsTitleViewParent == null) {
        break missingId;
      }

      id = R.id.rtv_inputCode;
      RoundTextView rtvInputCode = rootView.findViewById(id);
      if (rtvInputCode == null) {
        break missingId;
      }

      id = R.id.vs_secondLocalTabFragment;
      ViewStub vsSecondLocalTabFragment = rootView.findViewById(id);
      if (vsSecondLocalTabFragment == null) {
        break missingId;
      }

      id = R.id.vs_unread_message_notify;
      ViewStub vsUnreadMessageNotify = rootView.findViewById(id);
      if (vsUnreadMessageNotify == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a root of any other type throws
      // ClassCastException here.
      return new NewsFragmentNewsNewBinding((FrameLayout) rootView, civClose, flInputCode,
          imbEditTab, imgHeaderBg, llTabs, lvLoading, mvpNews, newsTitleViewParent, rtvInputCode,
          vsSecondLocalTabFragment, vsUnreadMessageNotify);
    }
    // getResourceName turns the numeric id into its package:type/name string, so the message shows
    // a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
