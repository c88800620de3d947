/*
 * Maps the fragment_user_profile layout, rooted in a NestedScrollView, onto thirteen typed view
 * references. These cover the signature area, a RecyclerView, a trend container, three
 * UserPlusCardTitleInfoView cards and the fans and follow labels. Both inflate overloads produce
 * the root and pass it to bind. Bind resolves each id in a fixed order and either builds the
 * binding through the private constructor or throws on the first id it cannot find. Each field is
 * final and set only from a successful bind.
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

public final class FragmentUserProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's to
   * NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final UserBaseInfoView baseinfoSignture;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout signatureContainer;

  @NonNull
  public final TextView signatureTV;

  @NonNull
  public final FrameLayout trendlayout;

  @NonNull
  public final UserPlusCardTitleInfoView userCardGiftWall;

  @NonNull
  public final UserPlusCardTitleInfoView userCardGlory;

  @NonNull
  public final UserPlusCardTitleInfoView userCardTreasureHall;

  @NonNull
  public final TextView userFansTitle;

  @NonNull
  public final TextView userFansTv;

  @NonNull
  public final TextView userFollowTitle;

  @NonNull
  public final TextView userFollowTv;

  /**
   * Looked up by id like the rest. Because findViewById also matches the root itself, this is the
   * same object as rootView if the root carries userProfileContainer.
   */
  @NonNull
  public final NestedScrollView userProfileContainer;

  /**
   * The constructor is private, so bind's null checks are the only way the fields get set. The
   * arguments arrive in the same order as the lookups.
   */
  private FragmentUserProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull UserBaseInfoView baseinfoSignture, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout signatureContainer, @NonNull TextView signatureTV,
      @NonNull FrameLayout trendlayout, @NonNull UserPlusCardTitleInfoView userCardGiftWall,
      @NonNull UserPlusCardTitleInfoView userCardGlory,
      @NonNull UserPlusCardTitleInfoView userCardTreasureHall, @NonNull TextView userFansTitle,
      @NonNull TextView userFansTv, @NonNull TextView userFollowTitle,
      @NonNull TextView userFollowTv, @NonNull NestedScrollView userProfileContainer) {
    this.rootView = rootView;
    this.baseinfoSignture = baseinfoSignture;
    this.recyclerView = recyclerView;
    this.signatureContainer = signatureContainer;
    this.signatureTV = signatureTV;
    this.trendlayout = trendlayout;
    this.userCardGiftWall = userCardGiftWall;
    this.userCardGlory = userCardGlory;
    this.userCardTreasureHall = userCardTreasureHall;
    this.userFansTitle = userFansTitle;
    this.userFansTv = userFansTv;
    this.userFollowTitle = userFollowTitle;
    this.userFollowTv = userFollowTv;
    this.userProfileContainer = userProfileContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. The caller must attach the returned root,
   * whose layout_* attributes were not turned into layout params.
   */
  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(88803);
    FragmentUserProfileBinding fragmentUserProfileBinding = FragmentUserProfileBinding.inflate(inflater, null, false);
    MethodTracer.o(88803);
    return fragmentUserProfileBinding;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(88804);
    // The parent, when given, is only used to generate layout params during inflation. Attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentUserProfileBinding fragmentUserProfileBinding = FragmentUserProfileBinding.bind(root);
    MethodTracer.o(88804);
    return fragmentUserProfileBinding;
  }

  /**
   * Fails fast: the first id not found stops the search, so later views are never looked up in
   * that call.
   */
  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    MethodTracer.i(88805);
    int id;
    // Name reported in the exception when a required view is missing
    String idName;
    // idName is reassigned before every lookup, so at the break it holds the field name of the
    // missing view. For example, a layout lacking user_fans_tv produces "Missing required view
    // with ID: userFansTv".
    missingId: {
      id = R.id.baseinfoSignture;
      idName = "baseinfoSignture";
      UserBaseInfoView baseinfoSignture = rootView.findViewById(id);
      if (baseinfoSignture == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      idName = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.signatureContainer;
      idName = "signatureContainer";
      ConstraintLayout signatureContainer = rootView.findViewById(id);
      if (signatureContainer == null) {
        break missingId;
      }

      id = R.id.signatureTV;
      idName = "signatureTV";
      TextView signatureTV = rootView.findViewById(id);
      if (signatureTV == null) {
        break missingId;
      }

      id = R.id.trendlayout;
      idName = "trendlayout";
      FrameLayout trendlayout = rootView.findViewById(id);
      if (trendlayout == null) {
        break missingId;
      }

      id = R.id.userCardGiftWall;
      idName = "userCardGiftWall";
      UserPlusCardTitleInfoView userCardGiftWall = rootView.findViewById(id);
      if (userCardGiftWall == null) {
        break missingId;
      }

      id = R.id.userCardGlory;
      idName = "userCardGlory";
      UserPlusCardTitleInfoView userCardGlory = rootView.findViewById(id);
      if (userCardGlory == null) {
        break missingId;
      }

      id = R.id.userCardTreasureHall;
      idName = "userCardTreasureHall";
      UserPlusCardTitleInfoView userCardTreasureHall = rootView.findViewById(id);
      if (userCardTreasureHall == null) {
        break missingId;
      }

      // The resource ids here use underscores while idName uses the camel-case field name, so the
      // message names userFansTitle rather than user_fans_title.
      id = R.id.user_fans_title;
      idName = "userFansTitle";
      TextView userFansTitle = rootView.findViewById(id);
      if (userFansTitle == null) {
        break missingId;
      }

      id = R.id.user_fans_tv;
      idName = "userFansTv";
      TextView userFansTv = rootView.findViewById(id);
      if (userFansTv == null) {
        break missingId;
      }

      id = R.id.user_follow_title;
      idName = "userFollowTitle";
      TextView userFollowTitle = rootView.findViewById(id);
      if (userFollowTitle == null) {
        break missingId;
      }

      id = R.id.user_follow_tv;
      idName = "userFollowTv";
      TextView userFollowTv = rootView.findViewById(id);
      if (userFollowTv == null) {
        break missingId;
      }

      id = R.id.userProfileContainer;
      idName = "userProfileContainer";
      NestedScrollView userProfileContainer = rootView.findViewById(id);
      if (userProfileContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView. A different root type throws
      // ClassCastException even when all thirteen views were found.
      FragmentUserProfileBinding fragmentUserProfileBinding = new FragmentUserProfileBinding((NestedScrollView) rootView, baseinfoSignture, recyclerView, signatureContainer, signatureTV, trendlayout, userCardGiftWall, userCardGlory, userCardTreasureHall, userFansTitle, userFansTv, userFollowTitle, userFollowTv, userProfileContainer);
      MethodTracer.o(88805);
      return fragmentUserProfileBinding;
    }
    // Reached only through a break, so idName was set by the last lookup attempted.
    NullPointerException nPE = new NullPointerException("Missing required view with ID: ".concat(idName));
    MethodTracer.o(88805);
    throw nPE;
  }
}
