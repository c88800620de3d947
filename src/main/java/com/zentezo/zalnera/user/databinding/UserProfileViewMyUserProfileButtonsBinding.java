/*
 * A view binding for a layout holding two PPIFontButtons. inflate inflates the layout into the
 * given parent and then binds by finding both buttons among the parent's views, so the binding's
 * root is the parent itself. bind throws a NullPointerException naming the first required view id
 * it cannot find.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.component.ui.widget.PPIFontButton;

public final class UserProfileViewMyUserProfileButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PPIFontButton editProfileButton;

  @NonNull
  public final PPIFontButton publishTrendButton;

  private UserProfileViewMyUserProfileButtonsBinding(@NonNull View rootView,
      @NonNull PPIFontButton editProfileButton, @NonNull PPIFontButton publishTrendButton) {
    this.rootView = rootView;
    this.editProfileButton = editProfileButton;
    this.publishTrendButton = publishTrendButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileViewMyUserProfileButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(99275);
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(99275);
      throw exception;
    } else {
      // With a non-null root, this two-argument inflate attaches the layout to parent, so the
      // buttons are then found under parent.
      inflater.inflate(R.layout.user_profile_view_my_user_profile_buttons, parent);
      UserProfileViewMyUserProfileButtonsBinding binding = bind(parent);
      MethodTracer.o(99275);
      return binding;
    }
  }

  @NonNull
  public static UserProfileViewMyUserProfileButtonsBinding bind(@NonNull View rootView) {
    MethodTracer.i(99276);
    // The variable id always holds the id currently being looked up, so if a lookup fails, the
    // exception names that view; for example, a missing btnEditProfile stops the search before
    // btnPublishTrend is checked.
    int id = R.id.btnEditProfile;
    PPIFontButton editProfileButton = (PPIFontButton)ViewBindings.findChildViewById(rootView, id);
    if (editProfileButton != null) {
      id = R.id.btnPublishTrend;
      PPIFontButton publishTrendButton = (PPIFontButton)ViewBindings.findChildViewById(rootView, id);
      if (publishTrendButton != null) {
        UserProfileViewMyUserProfileButtonsBinding binding = new UserProfileViewMyUserProfileButtonsBinding(rootView, editProfileButton, publishTrendButton);
        MethodTracer.o(99276);
        return binding;
      }
    }

    // Reached only when either lookup returned null; both buttons must exist for a binding to be
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(99276);
    throw exception;
  }
}
