/*
 * View binding for the voice comment panel: a LinearLayout root with a start frame, cancel and
 * start images, a title text and a VoiceCommentView. bind looks each view up in a fixed order
 * inside a labelled block. The first missing view breaks out with its id still in id, and the code
 * after the block reports it. A binding is returned only when all five views are found.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.widget.VoiceCommentView;

/**
 * Holds the views of news_live_detail_comment_voice_layout (the voice comment panel). The fields
 * are never null once built.
 */
public final class NewsLiveDetailCommentVoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flStart;

  @NonNull
  public final ImageView imgCancelSend;

  @NonNull
  public final ImageView imgStart;

  @NonNull
  public final TextView tvVoiceTitle;

  @NonNull
  public final VoiceCommentView vVcv;

  private NewsLiveDetailCommentVoiceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flStart, @NonNull ImageView imgCancelSend, @NonNull ImageView imgStart,
      @NonNull TextView tvVoiceTitle, @NonNull VoiceCommentView vVcv) {
    this.rootView = rootView;
    this.flStart = flStart;
    this.imgCancelSend = imgCancelSend;
    this.imgStart = imgStart;
    this.tvVoiceTitle = tvVoiceTitle;
    this.vVcv = vVcv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLiveDetailCommentVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLiveDetailCommentVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attachToParent=true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.news_live_detail_comment_voice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLiveDetailCommentVoiceLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.fl_start;
      FrameLayout flStart = rootView.findViewById(id);
      if (flStart == null) {
        break missingId;
      }

      id = R.id.img_cancel_send;
      ImageView imgCancelSend = rootView.findViewById(id);
      if (imgCancelSend == null) {
        break missingId;
      }

      id = R.id.img_start;
      ImageView imgStart = rootView.findViewById(id);
      if (imgStart == null) {
        break missingId;
      }

      id = R.id.tv_voice_title;
      TextView tvVoiceTitle = rootView.findViewById(id);
      if (tvVoiceTitle == null) {
        break missingId;
      }

      id = R.id.v_vcv;
      VoiceCommentView vVcv = rootView.findViewById(id);
      if (vVcv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new NewsLiveDetailCommentVoiceLayoutBinding((LinearLayout) rootView, flStart,
          imgCancelSend, imgStart, tvVoiceTitle, vVcv);
    }
    // Reached only through break. If img_start is absent, fl_start and img_cancel_send were found
    // and the message names img_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
