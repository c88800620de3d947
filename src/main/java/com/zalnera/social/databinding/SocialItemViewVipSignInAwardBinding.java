/*
 * Binds a layout's award container, award image, signed-in image and day text into a holder. The
 * layout is merged into a required parent, bind searches that parent for the four children in
 * order, and the binding's root is the parent itself. A missing child makes bind throw a
 * NullPointerException naming the first missing ID's resource.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;

public final class SocialItemViewVipSignInAwardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Looked up by the ID clAward, so the field name and the layout ID differ.
   */
  @NonNull
  public final ConstraintLayout awardLayout;

  @NonNull
  public final ImageView ivAward;

  @NonNull
  public final ImageView ivSignedIn;

  /**
   * Looked up by the ID tvSignInDay.
   */
  @NonNull
  public final TextView signInDay;

  private SocialItemViewVipSignInAwardBinding(@NonNull View rootView,
      @NonNull ConstraintLayout awardLayout, @NonNull ImageView ivAward, @NonNull ImageView ivSignedIn,
      @NonNull TextView signInDay) {
    this.rootView = rootView;
    this.awardLayout = awardLayout;
    this.ivAward = ivAward;
    this.ivSignedIn = ivSignedIn;
    this.signInDay = signInDay;
  }

  /**
   * No cast is applied to the root, so any view containing the four IDs can be bound, and that
   * same view becomes the binding's root.
   */
  @NonNull
  public static SocialItemViewVipSignInAwardBinding bind(@NonNull View rootView) {
    MethodTracer.i(27558);
    // Views are looked up in order; the first missing one is reported by its resource name.
    int i = 0;
    String missingId;
    no_id: {
      ConstraintLayout awardLayout = ViewBindings.findChildViewById(rootView, R.id.clAward);
      if (awardLayout == null) {
        i = R.id.clAward;
        break no_id;
      }
      ImageView ivAward = ViewBindings.findChildViewById(rootView, R.id.ivAward);
      if (ivAward == null) {
        i = R.id.ivAward;
        break no_id;
      }
      ImageView ivSignedIn = ViewBindings.findChildViewById(rootView, R.id.ivSignedIn);
      if (ivSignedIn == null) {
        i = R.id.ivSignedIn;
        break no_id;
      }
      // Example: with ivSignedIn and this view both absent, the thrown message names ivSignedIn,
      // since the third lookup already leaves the block.
      TextView signInDay = ViewBindings.findChildViewById(rootView, R.id.tvSignInDay);
      if (signInDay == null) {
        i = R.id.tvSignInDay;
        break no_id;
      }
      SocialItemViewVipSignInAwardBinding viewBinding = new SocialItemViewVipSignInAwardBinding(rootView, awardLayout, ivAward, ivSignedIn, signInDay);
      MethodTracer.o(27558);
      return viewBinding;
    }
    missingId = rootView.getResources().getResourceName(i);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27558);
    throw e;
  }

  @NonNull
  public static SocialItemViewVipSignInAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    MethodTracer.i(27557);
    // The check precedes inflation, so a null parent throws with the message "parent" before any
    // view is created.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(27557);
      throw e;
    }

    // The layout is a merge layout, so its views are attached to and bound from the parent.
    inflater.inflate(R.layout.social_item_view_vip_sign_in_award, parent);
    SocialItemViewVipSignInAwardBinding binding = bind(parent);
    MethodTracer.o(27557);
    return binding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
