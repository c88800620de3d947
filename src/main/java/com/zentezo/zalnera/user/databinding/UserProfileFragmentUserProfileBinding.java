/*
 * Binds the user profile fragment layout, whose root is a NestedScrollView, to typed references
 * for its thirteen inner views. Both inflate overloads inflate without attaching, optionally add
 * the view to the parent, and then call bind. bind looks the views up in a fixed order inside a
 * labelled block. The first null lookup breaks out, and the method throws a NullPointerException
 * naming that view. A returned binding therefore has every field set.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.UserBaseInfoView;
import com.zentezo.zalnera.user.profile.ui.widget.UserPlusCardTitleInfoView;

public final class UserProfileFragmentUserProfileBinding implements ViewBinding {
  /**
   * The inflated root, held privately and exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final UserBaseInfoView baseInfoSignature;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout signatureContainer;

  @NonNull
  public final TextView signatureText;

  @NonNull
  public final FrameLayout trendLayout;

  /**
   * Three fields share the UserPlusCardTitleInfoView type and differ only in the id each was found
   * under.
   */
  @NonNull
  public final UserPlusCardTitleInfoView userCardGiftWall;

  @NonNull
  public final UserPlusCardTitleInfoView userCardGlory;

  @NonNull
  public final UserPlusCardTitleInfoView userCardTreasureHall;

  @NonNull
  public final TextView userFansTitle;

  @NonNull
  public final TextView userFansText;

  @NonNull
  public final TextView userFollowTitle;

  @NonNull
  public final TextView userFollowText;

  /**
   * A NestedScrollView found by id inside the root; findViewById also matches the view it is
   * called on, so this is the root itself when the root carries that id.
   */
  @NonNull
  public final NestedScrollView userProfileContainer;

  /**
   * Private: instances come only from bind, after every lookup has succeeded, so no field is null.
   */
  private UserProfileFragmentUserProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull UserBaseInfoView baseInfoSignature, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout signatureContainer, @NonNull TextView signatureText,
      @NonNull FrameLayout trendLayout, @NonNull UserPlusCardTitleInfoView userCardGiftWall,
      @NonNull UserPlusCardTitleInfoView userCardGlory,
      @NonNull UserPlusCardTitleInfoView userCardTreasureHall,
      @NonNull TextView userFansTitle, @NonNull TextView userFansText,
      @NonNull TextView userFollowTitle, @NonNull TextView userFollowText,
      @NonNull NestedScrollView userProfileContainer) {
    this.rootView = rootView;
    this.baseInfoSignature = baseInfoSignature;
    this.recyclerView = recyclerView;
    this.signatureContainer = signatureContainer;
    this.signatureText = signatureText;
    this.trendLayout = trendLayout;
    this.userCardGiftWall = userCardGiftWall;
    this.userCardGlory = userCardGlory;
    this.userCardTreasureHall = userCardTreasureHall;
    this.userFansTitle = userFansTitle;
    this.userFansText = userFansText;
    this.userFollowTitle = userFollowTitle;
    this.userFollowText = userFollowText;
    this.userProfileContainer = userProfileContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileFragmentUserProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
      MethodTracer.i(85049);
      // Delegates with no parent, so the returned root is detached and gets no parent layout
      // params.
      UserProfileFragmentUserProfileBinding inflate = inflate(inflater, null, false);
      MethodTracer.o(85049);
      return inflate;
  }

  @NonNull
  public static UserProfileFragmentUserProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      MethodTracer.i(85050);
      // attachToParent is not passed to the inflater; here the parent only supplies layout params.
      View root = inflater.inflate(R.layout.user_profile_fragment_user_profile, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
      UserProfileFragmentUserProfileBinding bind = bind(root);
      MethodTracer.o(85050);
      return bind;
  }

  @NonNull
  public static UserProfileFragmentUserProfileBinding bind(@NonNull View rootView) {
      MethodTracer.i(85051);
    // name of the first view that is missing, used in the exception message
    String missingId;
    // Each break jumps past the constructor to the throw below, carrying the label that was set
    // just before the failed lookup.
    missingId: {
      // Lookups run in this order, so only the first missing view is reported even if several are
      // absent.
      missingId = "baseinfoSignture";
      UserBaseInfoView baseInfoSignature = rootView.findViewById(R.id.baseinfoSignture);
      if (baseInfoSignature == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "signatureContainer";
      ConstraintLayout signatureContainer = rootView.findViewById(R.id.signatureContainer);
      if (signatureContainer == null) {
        break missingId;
      }

      // The label is the resource id name, not the field name: a missing signatureText is reported
      // as signatureTV.
      missingId = "signatureTV";
      TextView signatureText = rootView.findViewById(R.id.signatureTV);
      if (signatureText == null) {
        break missingId;
      }

      missingId = "trendlayout";
      FrameLayout trendLayout = rootView.findViewById(R.id.trendlayout);
      if (trendLayout == null) {
        break missingId;
      }

      missingId = "userCardGiftWall";
      UserPlusCardTitleInfoView userCardGiftWall = rootView.findViewById(R.id.userCardGiftWall);
      if (userCardGiftWall == null) {
        break missingId;
      }

      missingId = "userCardGlory";
      UserPlusCardTitleInfoView userCardGlory = rootView.findViewById(R.id.userCardGlory);
      if (userCardGlory == null) {
        break missingId;
      }

      missingId = "userCardTreasureHall";
      UserPlusCardTitleInfoView userCardTreasureHall = rootView.findViewById(R.id.userCardTreasureHall);
      if (userCardTreasureHall == null) {
        break missingId;
      }

      missingId = "userFansTitle";
      // Here the id is snake case, but the label uses a camel-case form, so user_fans_title is
      // reported as userFansTitle.
      TextView userFansTitle = rootView.findViewById(R.id.user_fans_title);
      if (userFansTitle == null) {
        break missingId;
      }

      missingId = "userFansTv";
      TextView userFansText = rootView.findViewById(R.id.user_fans_tv);
      if (userFansText == null) {
        break missingId;
      }

      missingId = "userFollowTitle";
      TextView userFollowTitle = rootView.findViewById(R.id.user_follow_title);
      if (userFollowTitle == null) {
        break missingId;
      }

      missingId = "userFollowTv";
      TextView userFollowText = rootView.findViewById(R.id.user_follow_tv);
      if (userFollowText == null) {
        break missingId;
      }

      missingId = "userProfileContainer";
      NestedScrollView userProfileContainer = rootView.findViewById(R.id.userProfileContainer);
      if (userProfileContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the cast requires the root to be
      // a NestedScrollView.
      UserProfileFragmentUserProfileBinding bind = new UserProfileFragmentUserProfileBinding((NestedScrollView) rootView, baseInfoSignature,
          recyclerView, signatureContainer, signatureText, trendLayout, userCardGiftWall,
          userCardGlory, userCardTreasureHall, userFansTitle, userFansText, userFollowTitle,
          userFollowText, userProfileContainer);
      MethodTracer.o(85051);
      return bind;
    }
    // Example: if trendlayout is absent, missingId is "trendlayout" and the message reads Missing
    // required view with ID: trendlayout.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(85051);
    throw exception;
  }
}
