/*
 * View binding for a layout whose root is a FrameLayout holding tv_fail. Both inflate overloads
 * inflate without attaching and then add the root to the parent themselves when asked. bind looks
 * up tv_fail and fails at once with the resource name if it is absent.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_news.R;

/**
 * Holds the single tv_fail view of news_layout_news_detail_live_toast_voice_fail_toast. The field
 * is never null once built.
 */
public final class NewsLayoutNewsDetailLiveToastVoiceFailToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvFail;

  private NewsLayoutNewsDetailLiveToastVoiceFailToastBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvFail) {
    this.rootView = rootView;
    this.tvFail = tvFail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutNewsDetailLiveToastVoiceFailToastBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutNewsDetailLiveToastVoiceFailToastBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this method decides whether to attach. attachToParent=true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.news_layout_news_detail_live_toast_voice_fail_toast,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutNewsDetailLiveToastVoiceFailToastBinding bind(@NonNull View rootView) {
    int id = R.id.tv_fail;
    TextView tvFail = rootView.findViewById(id);
    if (tvFail == null) {
      // The full resource name makes the exception message identify the layout id that is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a FrameLayout; any other type throws ClassCastException.
    return new NewsLayoutNewsDetailLiveToastVoiceFailToastBinding((FrameLayout) rootView, tvFail);
  }
}
