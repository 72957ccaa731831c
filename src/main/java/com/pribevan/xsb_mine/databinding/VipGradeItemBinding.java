/*
 * View binding for the VIP grade item layout. bind looks up each required child by id in a fixed
 * order and builds the binding only when all are found; otherwise it throws, naming the first
 * missing id. The binding only holds final references to the found views, and getRoot returns the
 * root it was bound to.
 */
package com.pribevan.xsb_mine.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_mine.R;

/**
 * Binds the views of xsb_mine_item_viewpager_vip_grade. The root must be a FrameLayout.
 */
public final class VipGradeItemBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivGradeIcon;

  @NonNull
  public final TextView tvGradeName;

  @NonNull
  public final TextView tvGradeProgress;

  @NonNull
  public final TextView tvGradeTitle;

  @NonNull
  public final TextView tvGradeValue;

  @NonNull
  public final TextView tvNextGradeName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTip;

  @NonNull
  public final View viewCurrentTag;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private VipGradeItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivGradeIcon, @NonNull TextView tvGradeName,
      @NonNull TextView tvGradeProgress, @NonNull TextView tvGradeTitle,
      @NonNull TextView tvGradeValue, @NonNull TextView tvNextGradeName,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusTip, @NonNull View viewCurrentTag) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivGradeIcon = ivGradeIcon;
    this.tvGradeName = tvGradeName;
    this.tvGradeProgress = tvGradeProgress;
    this.tvGradeTitle = tvGradeTitle;
    this.tvGradeValue = tvGradeValue;
    this.tvNextGradeName = tvNextGradeName;
    this.tvStatus = tvStatus;
    this.tvStatusTip = tvStatusTip;
    this.viewCurrentTag = viewCurrentTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipGradeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break jumps past the return to the throw below. Reaching the return means all ten views
    // were found.
    missingId: {
      id = R.id.iv_background;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth.
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_grade_icon;
      ImageView ivGradeIcon = rootView.findViewById(id);
      if (ivGradeIcon == null) {
        break missingId;
      }

      id = R.id.tv_grade_name;
      TextView tvGradeName = rootView.findViewById(id);
      if (tvGradeName == null) {
        break missingId;
      }

      id = R.id.tv_grade_progress;
      TextView tvGradeProgress = rootView.findViewById(id);
      if (tvGradeProgress == null) {
        break missingId;
      }

      id = R.id.tv_grade_title;
      TextView tvGradeTitle = rootView.findViewById(id);
      if (tvGradeTitle == null) {
        break missingId;
      }

      id = R.id.tv_grade_value;
      TextView tvGradeValue = rootView.findViewById(id);
      if (tvGradeValue == null) {
        break missingId;
      }

      id = R.id.tv_next_grade_name;
      TextView tvNextGradeName = rootView.findViewById(id);
      if (tvNextGradeName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_tip;
      TextView tvStatusTip = rootView.findViewById(id);
      if (tvStatusTip == null) {
        break missingId;
      }

      id = R.id.view_current_tag;
      View viewCurrentTag = rootView.findViewById(id);
      if (viewCurrentTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, and this is checked
      // only after all ids were found.
      return new VipGradeItemBinding((FrameLayout) rootView, ivBackground, ivGradeIcon,
          tvGradeName, tvGradeProgress, tvGradeTitle, tvGradeValue, tvNextGradeName, tvStatus,
          tvStatusTip, viewCurrentTag);
    }
    // getResourceName returns the full package:type/entry name, so the message names the missing
    // view id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
