/*
 * Binds the news detail header layout, a LinearLayout root, and exposes its ten required children:
 * three RecyclerViews, three RoundTextViews, an AlignCornerTextView title, two plain Views and a
 * ViewStub. Construction always goes through bind, either directly with an existing root or
 * through the inflate methods. bind produces an instance only after every lookup succeeds. The
 * ViewStub must still be uninflated when bind runs, since inflating it removes it from the
 * hierarchy.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

public final class NewsHeaderNewsdetailWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvAppendix;

  @NonNull
  public final RecyclerView rcvBottomImg;

  @NonNull
  public final RecyclerView rcvTopImg;

  @NonNull
  public final RoundTextView tvAuthor;

  @NonNull
  public final RoundTextView tvNewsSources;

  @NonNull
  public final RoundTextView tvTimeAndReadCount;

  @NonNull
  public final AlignCornerTextView tvTitle;

  /**
   * These two fields are typed only as View, so any widget carrying these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTopLine;

  /**
   * Held so callers can inflate the stub later; after that, this reference points to a view no
   * longer in the hierarchy.
   */
  @NonNull
  public final ViewStub vsVideo;

  private NewsHeaderNewsdetailWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvAppendix, @NonNull RecyclerView rcvBottomImg,
      @NonNull RecyclerView rcvTopImg, @NonNull RoundTextView tvAuthor,
      @NonNull RoundTextView tvNewsSources, @NonNull RoundTextView tvTimeAndReadCount,
      @NonNull AlignCornerTextView tvTitle, @NonNull View viewBottomLine, @NonNull View viewTopLine,
      @NonNull ViewStub vsVideo) {
    this.rootView = rootView;
    this.rcvAppendix = rcvAppendix;
    this.rcvBottomImg = rcvBottomImg;
    this.rcvTopImg = rcvTopImg;
    this.tvAuthor = tvAuthor;
    this.tvNewsSources = tvNewsSources;
    this.tvTimeAndReadCount = tvTimeAndReadCount;
    this.tvTitle = tvTitle;
    this.viewBottomLine = viewBottomLine;
    this.viewTopLine = viewTopLine;
    this.vsVideo = vsVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHeaderNewsdetailWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsHeaderNewsdetailWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view manually, so bind gets the layout root instead of
    // the parent. The parent still supplies layout params. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.news_header_newsdetail_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsHeaderNewsdetailWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing id. For example, if rcv_appendix
      // and rcv_bottomImg exist but rcv_topImg does not, id is left at rcv_topImg and the tv_ and
      // view_ ids are never looked up.
      id = R.id.rcv_appendix;
      RecyclerView rcvAppendix = rootView.findViewById(id);
      if (rcvAppendix == null) {
        break missingId;
      }

      id = R.id.rcv_bottomImg;
      RecyclerView rcvBottomImg = rootView.findViewById(id);
      if (rcvBottomImg == null) {
        break missingId;
      }

      id = R.id.rcv_topImg;
      RecyclerView rcvTopImg = rootView.findViewById(id);
      if (rcvTopImg == null) {
        break missingId;
      }

      id = R.id.tv_Author;
      RoundTextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_newsSources;
      RoundTextView tvNewsSources = rootView.findViewById(id);
      if (tvNewsSources == null) {
        break missingId;
      }

      id = R.id.tv_timeAndReadCount;
      RoundTextView tvTimeAndReadCount = rootView.findViewById(id);
      if (tvTimeAndReadCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AlignCornerTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_BottomLine;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_TopLine;
      View viewTopLine = rootView.findViewById(id);
      if (viewTopLine == null) {
        break missingId;
      }

      id = R.id.vs_video;
      ViewStub vsVideo = rootView.findViewById(id);
      if (vsVideo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new NewsHeaderNewsdetailWebviewBinding((LinearLayout) rootView, rcvAppendix,
          rcvBottomImg, rcvTopImg, tvAuthor, tvNewsSources, tvTimeAndReadCount, tvTitle,
          viewBottomLine, viewTopLine, vsVideo);
    }
    // getResourceName converts the failing id into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
