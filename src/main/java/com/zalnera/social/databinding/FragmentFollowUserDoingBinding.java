/*
 * Wraps the view tree of R.layout.fragment_follow_user_doing. The static inflate methods build the
 * tree with a LayoutInflater and pass its root to bind. bind looks up five child views by ID and
 * stores them in final fields next to the root FrameLayout. Callers either inflate a new tree or
 * bind one that already exists, then reach the children through the public fields and the root
 * through getRoot. Every method opens with MethodTracer.i and a number, and calls MethodTracer.o
 * with the same number before each return or throw.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;

public final class FragmentFollowUserDoingBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as FrameLayout rather
   * than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView followTextView;

  @NonNull
  public final RefreshLoadRecyclerLayout followUserListRefreshLoadLayout;

  @NonNull
  public final FrameLayout noFollowUsersEmptyView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final TextView statusView;

  /**
   * Only bind calls this. Arguments are matched by position, and the root and
   * noFollowUsersEmptyView are both FrameLayout, as are followTextView and statusView both
   * TextView, so a swapped pair would still compile.
   */
  private FragmentFollowUserDoingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView followTextView,
      @NonNull RefreshLoadRecyclerLayout followUserListRefreshLoadLayout,
      @NonNull FrameLayout noFollowUsersEmptyView, @NonNull ImageView statusImageView,
      @NonNull TextView statusView) {
    this.rootView = rootView;
    this.followTextView = followTextView;
    this.followUserListRefreshLoadLayout = followUserListRefreshLoadLayout;
    this.noFollowUsersEmptyView = noFollowUsersEmptyView;
    this.statusImageView = statusImageView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    MethodTracer.i(113217);
    FrameLayout root = rootView;
    MethodTracer.o(113217);
    return root;
  }

  @NonNull
  public static FragmentFollowUserDoingBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(113214);
    // Same as the three-argument form with no parent and no attaching, so the inflater has no
    // parent from which to build layout params for the root.
    FragmentFollowUserDoingBinding binding = inflate(inflater, null, false);
    MethodTracer.o(113214);
    return binding;
  }

  @NonNull
  public static FragmentFollowUserDoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(113215);
    // Attach is always false here so that bind gets the layout's own root; with attach true,
    // inflate would return the parent instead. When attachToParent is true, the root is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_follow_user_doing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentFollowUserDoingBinding binding = bind(root);
    MethodTracer.o(113215);
    return binding;
  }

  @NonNull
  public static FragmentFollowUserDoingBinding bind(@NonNull View rootView) {
    MethodTracer.i(113216);
    // Each lookup records the view's name first, so a failed one breaks out with it.
    String missingId;
    // The labelled block ends either by returning the finished binding or by a break that falls
    // through to the throw below. Lookups run in order, so only the first missing view is reported
    // and later ones are never checked.
    missingId: {
      missingId = "followTextView";
      TextView followTextView = rootView.findViewById(R.id.follow_text_view);
      if (followTextView == null) {
        break missingId;
      }

      missingId = "followUserListRefreshLoadLayout";
      RefreshLoadRecyclerLayout followUserListRefreshLoadLayout = rootView.findViewById(R.id.follow_user_list_refresh_load_layout);
      if (followUserListRefreshLoadLayout == null) {
        break missingId;
      }

      missingId = "noFollowUsersEmptyView";
      FrameLayout noFollowUsersEmptyView = rootView.findViewById(R.id.no_follow_users_empty_view);
      if (noFollowUsersEmptyView == null) {
        break missingId;
      }

      missingId = "statusImageView";
      ImageView statusImageView = rootView.findViewById(R.id.status_image_view);
      if (statusImageView == null) {
        break missingId;
      }

      missingId = "statusView";
      TextView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a FrameLayout, for example the
      // root of a different layout.
      FragmentFollowUserDoingBinding binding = new FragmentFollowUserDoingBinding((FrameLayout) rootView,
          followTextView, followUserListRefreshLoadLayout, noFollowUsersEmptyView, statusImageView,
          statusView);
      MethodTracer.o(113216);
      return binding;
    }
    // Example: if status_view is absent, the message reads "Missing required view with ID:
    // statusView".
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(113216);
    throw exception;
  }
}
