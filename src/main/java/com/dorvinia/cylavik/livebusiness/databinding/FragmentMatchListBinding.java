/*
 * Binds the fragment_match_list layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up thirteen child views by ID and stores
 * them, with the root, in a new instance, or throws naming the first ID it could not find. The
 * constructor is private and bind is its only caller, so every public field of an instance is
 * non-null.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.MatchAutoUserView;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMatchListBinding implements ViewBinding {
  /**
   * The view passed to bind, reachable only through getRoot; matchListRootLayout is found
   * separately by ID lookup, and whether the two are the same view depends on the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMatchUserInfo;

  @NonNull
  public final FrameLayout flPeopleContainer;

  @NonNull
  public final ImageView ivMatchNowBtn;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final ImageView ivUserAvatarBgCircle;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Found by ID mMatchAutoView, so a failed lookup reports that ID rather than this field's name.
   */
  @NonNull
  public final MatchAutoUserView matchAutoUserView;

  /**
   * Found by ID matchFeedback; the error message uses the ID form, not the field name.
   */
  @NonNull
  public final TextView matchFeedbackText;

  @NonNull
  public final LinearLayout matchHistoryLayout;

  @NonNull
  public final ConstraintLayout matchListRootLayout;

  /**
   * Found by ID rlMatchNowLayout.
   */
  @NonNull
  public final RelativeLayout matchNowLayout;

  @NonNull
  public final TextView matchNowSubTitle;

  @NonNull
  public final TextView matchNowTitle;

  /**
   * Stores each view exactly as bind passes it, in the same order bind looks them up; no checks
   * are done here because bind has already rejected nulls.
   */
  private FragmentMatchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMatchUserInfo, @NonNull FrameLayout flPeopleContainer,
      @NonNull ImageView ivMatchNowBtn, @NonNull CircleImageView ivUserAvatar,
      @NonNull ImageView ivUserAvatarBgCircle, @NonNull LinearLayout linearLayout,
      @NonNull MatchAutoUserView matchAutoUserView, @NonNull TextView matchFeedbackText,
      @NonNull LinearLayout matchHistoryLayout, @NonNull ConstraintLayout matchListRootLayout,
      @NonNull RelativeLayout matchNowLayout, @NonNull TextView matchNowSubTitle,
      @NonNull TextView matchNowTitle) {
    this.rootView = rootView;
    this.flMatchUserInfo = flMatchUserInfo;
    this.flPeopleContainer = flPeopleContainer;
    this.ivMatchNowBtn = ivMatchNowBtn;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserAvatarBgCircle = ivUserAvatarBgCircle;
    this.linearLayout = linearLayout;
    this.matchAutoUserView = matchAutoUserView;
    this.matchFeedbackText = matchFeedbackText;
    this.matchHistoryLayout = matchHistoryLayout;
    this.matchListRootLayout = matchListRootLayout;
    this.matchNowLayout = matchNowLayout;
    this.matchNowSubTitle = matchNowSubTitle;
    this.matchNowTitle = matchNowTitle;
  }

  /**
   * Returns the stored root; the MethodTracer.i and MethodTracer.o calls with one matching number
   * bracket the read.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(89480);
    ConstraintLayout constraintLayout = rootView;
    MethodTracer.o(89480);
    return constraintLayout;
  }

  /**
   * Short form with no parent and no attach, so the root gets no layout params from a container
   * and the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentMatchListBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(89477);
    FragmentMatchListBinding fragmentMatchListBinding = inflate(inflater, null, false);
    MethodTracer.o(89477);
    return fragmentMatchListBinding;
  }

  @NonNull
  public static FragmentMatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(89478);
    // The inflater is always told not to attach; a non-null parent still lets it build layout
    // params for the root, and attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_match_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws with the root already added to parent.
    FragmentMatchListBinding fragmentMatchListBinding = bind(root);
    MethodTracer.o(89478);
    return fragmentMatchListBinding;
  }

  /**
   * Looks up each required child under rootView in a fixed order and stops at the first null;
   * rootView itself must be a ConstraintLayout because it is cast when the instance is built.
   */
  @NonNull
  public static FragmentMatchListBinding bind(@NonNull View rootView) {
    MethodTracer.i(89479);
    // Each lookup records its view's name first, so a break reports the missing one.
    String missingId;
    // The labeled block gives a single failure exit: any break skips the return inside it and
    // lands on the throw below.
    missingId: {
      missingId = "flMatchUserInfo";
      FrameLayout flMatchUserInfo = rootView.findViewById(R.id.flMatchUserInfo);
      if (flMatchUserInfo == null) {
        break missingId;
      }

      missingId = "flPeopleContainer";
      FrameLayout flPeopleContainer = rootView.findViewById(R.id.flPeopleContainer);
      if (flPeopleContainer == null) {
        break missingId;
      }

      missingId = "ivMatchNowBtn";
      ImageView ivMatchNowBtn = rootView.findViewById(R.id.ivMatchNowBtn);
      if (ivMatchNowBtn == null) {
        break missingId;
      }

      missingId = "ivUserAvatar";
      CircleImageView ivUserAvatar = rootView.findViewById(R.id.ivUserAvatar);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // The ID here is ivUserAvaterBgCircle, spelled differently from the field
      // ivUserAvatarBgCircle it fills, and that ID spelling is what a failure message shows.
      missingId = "ivUserAvaterBgCircle";
      ImageView ivUserAvatarBgCircle = rootView.findViewById(R.id.ivUserAvaterBgCircle);
      if (ivUserAvatarBgCircle == null) {
        break missingId;
      }

      missingId = "linearLayout";
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      missingId = "mMatchAutoView";
      MatchAutoUserView matchAutoUserView = rootView.findViewById(R.id.mMatchAutoView);
      if (matchAutoUserView == null) {
        break missingId;
      }

      missingId = "matchFeedback";
      TextView matchFeedbackText = rootView.findViewById(R.id.matchFeedback);
      if (matchFeedbackText == null) {
        break missingId;
      }

      missingId = "matchHistory";
      LinearLayout matchHistoryLayout = rootView.findViewById(R.id.matchHistory);
      if (matchHistoryLayout == null) {
        break missingId;
      }

      missingId = "matchListRoot";
      ConstraintLayout matchListRootLayout = rootView.findViewById(R.id.matchListRoot);
      if (matchListRootLayout == null) {
        break missingId;
      }

      missingId = "rlMatchNowLayout";
      RelativeLayout matchNowLayout = rootView.findViewById(R.id.rlMatchNowLayout);
      if (matchNowLayout == null) {
        break missingId;
      }

      missingId = "tvMatchNowSubTitle";
      TextView matchNowSubTitle = rootView.findViewById(R.id.tvMatchNowSubTitle);
      if (matchNowSubTitle == null) {
        break missingId;
      }

      missingId = "tvMatchNowTitle";
      TextView matchNowTitle = rootView.findViewById(R.id.tvMatchNowTitle);
      if (matchNowTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all thirteen lookups have passed.
      FragmentMatchListBinding fragmentMatchListBinding = new FragmentMatchListBinding(
          (ConstraintLayout) rootView, flMatchUserInfo, flPeopleContainer, ivMatchNowBtn,
          ivUserAvatar, ivUserAvatarBgCircle, linearLayout, matchAutoUserView, matchFeedbackText,
          matchHistoryLayout, matchListRootLayout, matchNowLayout, matchNowSubTitle, matchNowTitle);
      MethodTracer.o(89479);
      return fragmentMatchListBinding;
    }
    // Reached only through a break, so missingId holds the first ID not found; with ivMatchNowBtn
    // and matchFeedback both absent, the message ends in ivMatchNowBtn because it is checked
    // earlier.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The o call comes before the throw so the entry call is paired on the failure path too.
    MethodTracer.o(89479);
    throw nullPointerException;
  }
}
