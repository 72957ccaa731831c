/*
 * Gives typed access to the views of a recommended-news vertical card layout rooted in a
 * LinearLayout. Both inflate methods end in bind, which looks up seven ids in order and stops at
 * the first one missing. The ll_zan view is not stored directly. It is passed to
 * NewsLayoutNewsListZanBinding.bind, whose binding becomes the llZan field, so that inner layout's
 * own checks also run during this bind.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;

public final class NewsItemNewsRecommendNewsVerticalCardMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final NewsLayoutNewsListZanBinding llZan;

  @NonNull
  public final NestedRecyclerView rcvRecommendCard;

  @NonNull
  public final RoundTextView rtvMore;

  @NonNull
  public final AlignCornerTextView tvTitle;

  @NonNull
  public final View viewBgWhite;

  @NonNull
  public final View viewLineTop;

  private NewsItemNewsRecommendNewsVerticalCardMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTop,
      @NonNull NewsLayoutNewsListZanBinding llZan,
      @NonNull NestedRecyclerView rcvRecommendCard,
      @NonNull RoundTextView rtvMore,
      @NonNull AlignCornerTextView tvTitle,
      @NonNull View viewBgWhite,
      @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.imgTop = imgTop;
    this.llZan = llZan;
    this.rcvRecommendCard = rcvRecommendCard;
    this.rtvMore = rtvMore;
    this.tvTitle = tvTitle;
    this.viewBgWhite = viewBgWhite;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsRecommendNewsVerticalCardMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsRecommendNewsVerticalCardMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView attaches the root, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.news_item_news_recommend_news_vertical_card_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsRecommendNewsVerticalCardMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgTop;
      ImageView imgTop = rootView.findViewById(id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      View llZan = rootView.findViewById(id);
      if (llZan == null) {
        break missingId;
      }
      // NewsLayoutNewsListZanBinding.bind casts the view it receives to ConstraintLayout and looks
      // up its own ids beneath it. So the ll_zan view here must be a ConstraintLayout holding
      // civ_playVoice and the five rtv_ views, or this call throws before the remaining ids are
      // checked.
      NewsLayoutNewsListZanBinding binding_llZan = NewsLayoutNewsListZanBinding.bind(llZan);

      id = R.id.rcv_recommendCard;
      NestedRecyclerView rcvRecommendCard = rootView.findViewById(id);
      if (rcvRecommendCard == null) {
        break missingId;
      }

      id = R.id.rtv_more;
      RoundTextView rtvMore = rootView.findViewById(id);
      if (rtvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AlignCornerTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg_white;
      View viewBgWhite = rootView.findViewById(id);
      if (viewBgWhite == null) {
        break missingId;
      }

      // This is the last id checked; reaching the return below means all seven lookups succeeded.
      id = R.id.viewLineTop;
      View viewLineTop = rootView.findViewById(id);
      if (viewLineTop == null) {
        break missingId;
      }

      return new NewsItemNewsRecommendNewsVerticalCardMoreBinding((LinearLayout) rootView, imgTop,
          binding_llZan, rcvRecommendCard, rtvMore, tvTitle, viewBgWhite, viewLineTop);
    }
    // Only the id in effect at the break is reported. For example, a layout missing both imgTop
    // and tv_title names only imgTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
