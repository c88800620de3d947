/*
 * Binds a quick-comment item whose root is a LinearLayoutCompat holding an icon image and a text
 * view. inflate creates the tree from R.layout.trend_item_view_quick_comments and hands the root
 * to bind, which finds both children by ID and constructs the binding only if neither is missing.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;

public final class TrendItemViewQuickCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivQuickCommentIcon;

  @NonNull
  public final AppCompatTextView tvQuickComment;

  private TrendItemViewQuickCommentsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivQuickCommentIcon, @NonNull AppCompatTextView tvQuickComment) {
    this.rootView = rootView;
    this.ivQuickCommentIcon = ivQuickCommentIcon;
    this.tvQuickComment = tvQuickComment;
  }

  /**
   * Returns the same root as getRoot, but typed as LinearLayoutCompat so callers need no cast.
   */
  @NonNull
  public LinearLayoutCompat getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(39768);
    LinearLayoutCompat root = getRootView();
    MethodTracer.o(39768);
    return root;
  }

  @NonNull
  public static TrendItemViewQuickCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(39766);
    // Uses parent only for layout params; the root is attached below, with addView, only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.trend_item_view_quick_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TrendItemViewQuickCommentsBinding binding = bind(root);
    MethodTracer.o(39766);
    return binding;
  }

  @NonNull
  public static TrendItemViewQuickCommentsBinding bind(@NonNull View rootView) {
    MethodTracer.i(39767);
    int id;
    // The icon is looked up first, so if both children are absent the exception names
    // ivQuickCommentIcon, not tvQuickComment.
    missingId: {
      id = R.id.ivQuickCommentIcon;
      AppCompatImageView ivQuickCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickCommentIcon == null) {
        break missingId;
      }

      id = R.id.tvQuickComment;
      AppCompatTextView tvQuickComment = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickComment == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed; otherwise
      // ClassCastException is thrown after both children were found.
      TrendItemViewQuickCommentsBinding binding = new TrendItemViewQuickCommentsBinding((LinearLayoutCompat) rootView, ivQuickCommentIcon, tvQuickComment);
      MethodTracer.o(39767);
      return binding;
    }
    // id still holds the ID whose lookup returned null; getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(39767);
    throw exception;
  }
}
