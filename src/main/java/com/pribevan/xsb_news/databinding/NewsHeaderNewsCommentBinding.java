/*
 * Binds the comment header layout, a LinearLayout root that holds one required RoundTextView, and
 * exposes that child as a field. Both inflate paths end in bind, which throws NullPointerException
 * naming the id when the child is absent.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

public final class NewsHeaderNewsCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView rtvCommentCount;

  private NewsHeaderNewsCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView rtvCommentCount) {
    this.rootView = rootView;
    this.rtvCommentCount = rtvCommentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHeaderNewsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsHeaderNewsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually, so bind always gets the header root. A true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.news_header_news_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsHeaderNewsCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // With a single lookup, id can only be rtv_commentCount when the block breaks.
      id = R.id.rtv_commentCount;
      RoundTextView rtvCommentCount = rootView.findViewById(id);
      if (rtvCommentCount == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new NewsHeaderNewsCommentBinding((LinearLayout) rootView, rtvCommentCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
