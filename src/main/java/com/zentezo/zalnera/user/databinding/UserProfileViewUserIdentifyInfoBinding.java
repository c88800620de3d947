/*
 * Holds typed references to the ConstraintLayout root inflated from
 * user_profile_view_user_identify_info and to its seven required children. inflate builds the
 * tree, attaches it to a parent only when asked, and then passes the root to bind. bind looks up
 * each child by ID and either builds the binding through the private constructor or throws. Every
 * field is final, so a binding stays tied to the one tree it was built from.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView;

/**
 * View binding for the user profile's identify info layout (ID label, user ID, fans and city).
 */
public final class UserProfileViewUserIdentifyInfoBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to ConstraintLayout; getRootLayout returns it typed as
   * ConstraintLayout and getRoot returns it as a View.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clIdContainer;

  @NonNull
  public final RoundTextView rtvIdLabel;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  private UserProfileViewUserIdentifyInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clIdContainer, @NonNull RoundTextView rtvIdLabel,
      @NonNull TextView tvCity, @NonNull TextView tvFans, @NonNull TextView tvUserId,
      @NonNull View vDivider1, @NonNull View vDivider2) {
    this.rootLayout = rootLayout;
    this.clIdContainer = clIdContainer;
    this.rtvIdLabel = rtvIdLabel;
    this.tvCity = tvCity;
    this.tvFans = tvFans;
    this.tvUserId = tvUserId;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, between two MethodTracer calls that share one
    // number.
    MethodTracer.i(34465);
    View root=getRootLayout();
    MethodTracer.o(34465);
    return root;
  }

  @NonNull
  public static UserProfileViewUserIdentifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(34463);
    // The third argument is always false, so parent is used only for layout params and the
    // explicit addView does the attaching; a true flag with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.user_profile_view_user_identify_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached, so if a child is missing the exception is thrown
    // while the root is already inside parent.
    UserProfileViewUserIdentifyInfoBinding viewUserIdentifyInfoBinding=bind(root);
    MethodTracer.o(34463);
    return viewUserIdentifyInfoBinding;
  }

  @NonNull
  public static UserProfileViewUserIdentifyInfoBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one ends the block and is reported by its ID.
    MethodTracer.i(34464);
    // Assigned before each lookup, so after a break it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.clIdContainer;
      ConstraintLayout clIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (clIdContainer == null) {
        break missingId;
      }

      id = R.id.rtvIdLabel;
      RoundTextView rtvIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (rtvIdLabel == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here and not the missing-view error.
      UserProfileViewUserIdentifyInfoBinding userProfileViewUserIdentifyInfoBinding=new UserProfileViewUserIdentifyInfoBinding((ConstraintLayout) rootView,
          clIdContainer, rtvIdLabel, tvCity, tvFans, tvUserId, vDivider1, vDivider2);
      MethodTracer.o(34464);
      return userProfileViewUserIdentifyInfoBinding;
    }
    // Example: if tvFans is absent, the fourth check breaks with id set to R.id.tvFans, and the
    // message ends with that resource name in package:id/name form; the three views already found
    // are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException=new NullPointerException("Missing required view with ID: ".concat(missingId));
    // This path repeats the closing tracer call, so the throw ends the same way as the return.
    MethodTracer.o(34464);
    throw nullPointerException;
  }
}
