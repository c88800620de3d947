/*
 * Binds a RoundConstraintLayout root to its four required children: two IconFontTextViews and two
 * ShapeableImageViews. bind is the only factory, and there is no inflate method, so the caller
 * must supply a tree that has already been inflated. The root is stored twice, in the private
 * rootLayout and in the public rootView, and both fields hold the same object.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

/**
 * View binding for the user profile's intimacy view (both avatars and the intimacy value).
 */
public final class UserProfileViewUserIntimacyBinding implements ViewBinding {
  /**
   * Holds the same reference as rootView; getRootLayout and getRoot both return it.
   */
  @NonNull
  private final RoundConstraintLayout rootLayout;

  @NonNull
  public final IconFontTextView iconIntimacyMore;

  @NonNull
  public final ShapeableImageView intimacyMyAvatar;

  @NonNull
  public final ShapeableImageView intimacyTargetAvatar;

  @NonNull
  public final IconFontTextView tvIntimacyValue;

  /**
   * A public alias of the root, not a separate child; bind passes the one cast reference for both
   * this field and rootLayout.
   */
  @NonNull
  public final RoundConstraintLayout rootView;

  private UserProfileViewUserIntimacyBinding(@NonNull RoundConstraintLayout rootLayout,
      @NonNull IconFontTextView iconIntimacyMore, @NonNull ShapeableImageView intimacyMyAvatar,
      @NonNull ShapeableImageView intimacyTargetAvatar, @NonNull IconFontTextView tvIntimacyValue,
      @NonNull RoundConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.iconIntimacyMore = iconIntimacyMore;
    this.intimacyMyAvatar = intimacyMyAvatar;
    this.intimacyTargetAvatar = intimacyTargetAvatar;
    this.tvIntimacyValue = tvIntimacyValue;
    this.rootView = rootView;
  }

  @NonNull
  public RoundConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(34469);
    RoundConstraintLayout roundConstraintLayout=getRootLayout();
    MethodTracer.o(34469);
    return roundConstraintLayout;
  }

  @NonNull
  public static UserProfileViewUserIntimacyBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one ends the block and is reported by its ID.
    MethodTracer.i(34468);
    int id;
    missingId: {
      id = R.id.iconIntimacyMore;
      // The lookup order decides which ID the error names: if all four views are absent,
      // iconIntimacyMore is reported.
      IconFontTextView iconIntimacyMore = ViewBindings.findChildViewById(rootView, id);
      if (iconIntimacyMore == null) {
        break missingId;
      }

      id = R.id.intimacyMyAvatar;
      ShapeableImageView intimacyMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (intimacyMyAvatar == null) {
        break missingId;
      }

      id = R.id.intimacyTargetAvatar;
      ShapeableImageView intimacyTargetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (intimacyTargetAvatar == null) {
        break missingId;
      }

      id = R.id.tvIntimacyValue;
      IconFontTextView tvIntimacyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyValue == null) {
        break missingId;
      }

      // The root is cast once, after all four children are found; a root of another type throws
      // ClassCastException here rather than the missing-view error.
      RoundConstraintLayout rootLayout = (RoundConstraintLayout) rootView;

      // rootLayout is passed as both the first and the last argument, so both root fields get the
      // same reference.
      UserProfileViewUserIntimacyBinding userProfileViewUserIntimacyBinding=new UserProfileViewUserIntimacyBinding(rootLayout,
          iconIntimacyMore, intimacyMyAvatar, intimacyTargetAvatar, tvIntimacyValue, rootLayout);
      MethodTracer.o(34468);
      return userProfileViewUserIntimacyBinding;
    }
    // Example: if intimacyTargetAvatar is missing, id still holds R.id.intimacyTargetAvatar, so
    // the message names it and the two views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException=new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(34468);
    throw nullPointerException;
  }
}
