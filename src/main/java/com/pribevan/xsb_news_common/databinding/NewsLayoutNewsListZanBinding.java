/*
 * Gives typed access to a ConstraintLayout-rooted strip holding a CircleImageView and five
 * RoundTextView views. It can be inflated on its own through the inflate methods, or bound onto an
 * existing view with bind. NewsItemNewsRecommendNewsVerticalCardMoreBinding calls bind with the
 * view it finds under ll_zan. The root is stored both as rootView and as llZan, so getRoot and
 * llZan return the same object.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;

public final class NewsLayoutNewsListZanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civPlayVoice;

  @NonNull
  public final ConstraintLayout llZan;

  @NonNull
  public final RoundTextView rtvCommentNum;

  @NonNull
  public final RoundTextView rtvDifanghao;

  @NonNull
  public final RoundTextView rtvReadNum;

  @NonNull
  public final RoundTextView rtvTime;

  @NonNull
  public final RoundTextView rtvZanNum;

  private NewsLayoutNewsListZanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civPlayVoice, @NonNull ConstraintLayout llZan,
      @NonNull RoundTextView rtvCommentNum, @NonNull RoundTextView rtvDifanghao,
      @NonNull RoundTextView rtvReadNum, @NonNull RoundTextView rtvTime,
      @NonNull RoundTextView rtvZanNum) {
    this.rootView = rootView;
    this.civPlayVoice = civPlayVoice;
    this.llZan = llZan;
    this.rtvCommentNum = rtvCommentNum;
    this.rtvDifanghao = rtvDifanghao;
    this.rtvReadNum = rtvReadNum;
    this.rtvTime = rtvTime;
    this.rtvZanNum = rtvZanNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutNewsListZanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutNewsListZanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards keeps the parent's layout
    // params while this method controls attachment. A null parent works only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.news_layout_news_list_zan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutNewsListZanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups search the root and its descendants, so a matching id anywhere under the root
      // passes the check, not only on a direct child.
      id = R.id.civ_playVoice;
      CircleImageView civPlayVoice = rootView.findViewById(id);
      if (civPlayVoice == null) {
        break missingId;
      }

      // The root itself serves as llZan, so no lookup can fail here. The cast throws
      // ClassCastException if bind gets a root that is not a ConstraintLayout, before the rest of
      // the ids are checked.
      ConstraintLayout llZan = (ConstraintLayout) rootView;

      id = R.id.rtv_commentNum;
      RoundTextView rtvCommentNum = rootView.findViewById(id);
      if (rtvCommentNum == null) {
        break missingId;
      }

      id = R.id.rtv_difanghao;
      RoundTextView rtvDifanghao = rootView.findViewById(id);
      if (rtvDifanghao == null) {
        break missingId;
      }

      id = R.id.rtv_readNum;
      RoundTextView rtvReadNum = rootView.findViewById(id);
      if (rtvReadNum == null) {
        break missingId;
      }

      id = R.id.rtv_time;
      RoundTextView rtvTime = rootView.findViewById(id);
      if (rtvTime == null) {
        break missingId;
      }

      id = R.id.rtv_zanNum;
      RoundTextView rtvZanNum = rootView.findViewById(id);
      if (rtvZanNum == null) {
        break missingId;
      }

      // This second cast of the root to the same type cannot fail, because the earlier cast
      // already succeeded.
      return new NewsLayoutNewsListZanBinding((ConstraintLayout) rootView, civPlayVoice, llZan,
          rtvCommentNum, rtvDifanghao, rtvReadNum, rtvTime, rtvZanNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
