/*
 * Binds the immersive trend share card, whose root is a RoundConstraintLayout, to its play icon,
 * cover, content text, avatar and user name. inflate builds the layout against the given parent
 * without attaching it, adds it only when attachToParent is true, and then passes the new root to
 * bind. bind resolves each required child by id and then casts the root. It throws a
 * NullPointerException naming the first missing id. getRoot returns the same layout through
 * getRootLayout.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class SocialViewShareImmersiveTrendBinding implements ViewBinding {
  /**
   * Kept as its concrete RoundConstraintLayout type so getRootLayout can expose it without a cast,
   * while getRoot meets the ViewBinding contract with the plain View type.
   */
  @NonNull
  private final RoundConstraintLayout rootLayout;

  @NonNull
  public final ShapeTextView iconPlay;

  @NonNull
  public final ShapeableImageView ivTrendCover;

  @NonNull
  public final AppCompatTextView trendContent;

  @NonNull
  public final ShapeableImageView ivTrendUserAvatar;

  @NonNull
  public final AppCompatTextView trendUserName;

  private SocialViewShareImmersiveTrendBinding(@NonNull RoundConstraintLayout rootLayout,
      @NonNull ShapeTextView iconPlay, @NonNull ShapeableImageView ivTrendCover,
      @NonNull ShapeableImageView ivTrendUserAvatar, @NonNull AppCompatTextView trendContent,
      @NonNull AppCompatTextView trendUserName) {
    this.rootLayout = rootLayout;
    this.iconPlay = iconPlay;
    this.ivTrendCover = ivTrendCover;
    this.ivTrendUserAvatar = ivTrendUserAvatar;
    this.trendContent = trendContent;
    this.trendUserName = trendUserName;
  }

  @NonNull
  public RoundConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // MethodTracer.i and MethodTracer.o share one number and bracket the delegation to
    // getRootLayout.
    MethodTracer.i(27660);
    RoundConstraintLayout roundConstraintLayout = getRootLayout();
    MethodTracer.o(27660);
    return roundConstraintLayout;
  }

  /**
   * Passing parent with false lets the inflater use parent to build the root's layout params
   * without adding the view. parent may be null while attachToParent is false, but the addView
   * step needs a non-null parent when it is true.
   */
  @NonNull
  public static SocialViewShareImmersiveTrendBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27658);
    View root = inflater.inflate(R.layout.social_view_share_immersive_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialViewShareImmersiveTrendBinding binding = bind(root);
    MethodTracer.o(27658);
    return binding;
  }

  @NonNull
  public static SocialViewShareImmersiveTrendBinding bind(@NonNull View rootView) {
    MethodTracer.i(27659);
    int id;
    missingId: {
      id = R.id.iconPlay;
      ShapeTextView iconPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.ivTrendCover;
      ShapeableImageView ivTrendCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTrendCover == null) {
        break missingId;
      }

      id = R.id.ivTrendUserAvatar;
      ShapeableImageView ivTrendUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTrendUserAvatar == null) {
        break missingId;
      }

      // The fields trendContent and trendUserName are found under tvTrendContent and
      // tvTrendUserName. Lookups run in this order, so if both text views are absent the error
      // names tvTrendContent.
      id = R.id.tvTrendContent;
      AppCompatTextView trendContent = ViewBindings.findChildViewById(rootView, id);
      if (trendContent == null) {
        break missingId;
      }

      id = R.id.tvTrendUserName;
      AppCompatTextView trendUserName = ViewBindings.findChildViewById(rootView, id);
      if (trendUserName == null) {
        break missingId;
      }

      // The cast runs only after every child has been found. A root that is not a
      // RoundConstraintLayout therefore fails with ClassCastException rather than the missing-view
      // exception.
      SocialViewShareImmersiveTrendBinding socialViewShareImmersiveTrendBinding = new SocialViewShareImmersiveTrendBinding((
          RoundConstraintLayout) rootView, iconPlay, ivTrendCover, ivTrendUserAvatar, trendContent,
          trendUserName);
      MethodTracer.o(27659);
      return socialViewShareImmersiveTrendBinding;
    }
    // Reached only by a break from the block above, so id is the resource that failed, turned into
    // its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27659);
    throw e;
  }
}
