/*
 * Holds typed references to the views of a single-item news list row whose root is a LinearLayout.
 * Both inflate methods end in bind, which checks each required id in a fixed order and fails on
 * the first one absent. Two ids, civ_pic_with_tag and vs_PlaceNumber, are not kept as plain views:
 * the view found under each is handed to its own binding class, and that nested binding is stored
 * instead. vs_bottomTitle and vs_topTitle stay as ViewStub references, so the caller decides when
 * and whether those parts are inflated.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;

public final class NewsItemNewsListSingleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewsLayoutNewsListImgBinding civPicWithTag;

  @NonNull
  public final CircleImageView civPlayVoice;

  @NonNull
  public final FrameLayout flImg;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final RoundTextView rtvActivityRegister;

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

  @NonNull
  public final RoundTextView tvTagVideo;

  /**
   * An inflated ViewStub removes itself from the tree, after which this field refers to a detached
   * stub. A second inflate call on it throws IllegalStateException.
   */
  @NonNull
  public final ViewStub vsBottomTitle;

  /**
   * Despite the vs prefix this is a nested binding, not a stub: bind wraps whatever view carries
   * the vs_PlaceNumber id.
   */
  @NonNull
  public final NewsLayoutPlaceNumberHeaderLayoutBinding vsPlaceNumber;

  @NonNull
  public final ViewStub vsTopTitle;

  private NewsItemNewsListSingleActivityBinding(@NonNull LinearLayout rootView,
      @NonNull NewsLayoutNewsListImgBinding civPicWithTag,
      @NonNull CircleImageView civPlayVoice,
      @NonNull FrameLayout flImg,
      @NonNull LinearLayout llZan,
      @NonNull RoundTextView rtvActivityRegister,
      @NonNull RoundTextView rtvCommentNum,
      @NonNull RoundTextView rtvDifanghao,
      @NonNull RoundTextView rtvReadNum,
      @NonNull RoundTextView rtvTime,
      @NonNull RoundTextView rtvZanNum,
      @NonNull RoundTextView tvTagVideo,
      @NonNull ViewStub vsBottomTitle,
      @NonNull NewsLayoutPlaceNumberHeaderLayoutBinding vsPlaceNumber,
      @NonNull ViewStub vsTopTitle) {
    this.rootView = rootView;
    this.civPicWithTag = civPicWithTag;
    this.civPlayVoice = civPlayVoice;
    this.flImg = flImg;
    this.llZan = llZan;
    this.rtvActivityRegister = rtvActivityRegister;
    this.rtvCommentNum = rtvCommentNum;
    this.rtvDifanghao = rtvDifanghao;
    this.rtvReadNum = rtvReadNum;
    this.rtvTime = rtvTime;
    this.rtvZanNum = rtvZanNum;
    this.tvTagVideo = tvTagVideo;
    this.vsBottomTitle = vsBottomTitle;
    this.vsPlaceNumber = vsPlaceNumber;
    this.vsTopTitle = vsTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsListSingleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsListSingleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, yet attaching happens separately with addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.news_item_news_list_single_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsListSingleActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.civ_pic_with_tag;
      // Each lookup searches rootView and its descendants and returns the first match. The checks
      // run in the order below, so when several ids are missing only the earliest one is reported.
      View civPicWithTag = rootView.findViewById(id);
      if (civPicWithTag == null) {
        break missingId;
      }
      // The found view goes to the nested binding's bind, and that result, not the raw view, goes
      // into the final object.
      NewsLayoutNewsListImgBinding binding_civPicWithTag = NewsLayoutNewsListImgBinding.bind(civPicWithTag);

      id = R.id.civ_playVoice;
      CircleImageView civPlayVoice = rootView.findViewById(id);
      if (civPlayVoice == null) {
        break missingId;
      }

      id = R.id.fl_img;
      FrameLayout flImg = rootView.findViewById(id);
      if (flImg == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      LinearLayout llZan = rootView.findViewById(id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.rtv_activity_register;
      RoundTextView rtvActivityRegister = rootView.findViewById(id);
      if (rtvActivityRegister == null) {
        break missingId;
      }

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

      id = R.id.tv_tag_video;
      RoundTextView tvTagVideo = rootView.findViewById(id);
      if (tvTagVideo == null) {
        break missingId;
      }

      id = R.id.vs_bottomTitle;
      // Call bind before either stub is inflated. An inflated ViewStub leaves the hierarchy, after
      // which this id no longer resolves to the stub.
      ViewStub vsBottomTitle = rootView.findViewById(id);
      if (vsBottomTitle == null) {
        break missingId;
      }

      id = R.id.vs_PlaceNumber;
      // Looked up as a plain View because it is only passed on to the nested binding below and
      // never stored itself.
      View vsPlaceNumber = rootView.findViewById(id);
      if (vsPlaceNumber == null) {
        break missingId;
      }
      NewsLayoutPlaceNumberHeaderLayoutBinding binding_vsPlaceNumber = NewsLayoutPlaceNumberHeaderLayoutBinding.bind(vsPlaceNumber);

      id = R.id.vs_topTitle;
      ViewStub vsTopTitle = rootView.findViewById(id);
      if (vsTopTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here, after all lookups have passed.
      return new NewsItemNewsListSingleActivityBinding((LinearLayout) rootView, binding_civPicWithTag,
          civPlayVoice, flImg, llZan, rtvActivityRegister, rtvCommentNum, rtvDifanghao, rtvReadNum,
          rtvTime, rtvZanNum, tvTagVideo, vsBottomTitle, binding_vsPlaceNumber, vsTopTitle);
    }
    // getResourceName turns the id left in the variable into a full resource name. For example, a
    // missing rtv_time gives a message ending in the package:id/rtv_time form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
