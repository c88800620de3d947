/*
 * Holds typed references to the sixteen child views of the user_profile_view_user_profile_header
 * layout and to its ConstraintLayout root. Both inflate overloads inflate the layout and pass the
 * result to bind, and callers can also call bind directly on a view inflated elsewhere. bind looks
 * each child up by id and builds the object only when every lookup succeeds. Otherwise it throws
 * NullPointerException naming the first missing id. After that, callers read the final public
 * fields, and getRoot gives the root to code written against ViewBinding.
 */
package com.zentezo.zalnera.user.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.UserProfileMuseumView;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView;

/**
 * The constructor is private, so instances come only from bind, and every field is therefore
 * non-null once an object exists.
 */
public final class UserProfileViewUserProfileHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned as a ConstraintLayout by getRootView and as a plain View
   * by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGiftWallContainer;

  @NonNull
  public final RoundTextView giftTabBg;

  @NonNull
  public final PPEmptyView giftWallEmptyView;

  @NonNull
  public final IconFontTextView iftvRuleButton;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat llSortContainer;

  @NonNull
  public final ConstraintLayout sendOrReceiverContainer;

  @NonNull
  public final AppCompatTextView tabTvReceive;

  @NonNull
  public final AppCompatTextView tabTvSent;

  /**
   * Bound from the tv_all_more id, the one id here whose spelling differs from its field name.
   */
  @NonNull
  public final LinearLayoutCompat tvAllMore;

  @NonNull
  public final IconFontTextView tvGiftTotal;

  @NonNull
  public final TextView tvSortWay;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final UserProfileMuseumView userProfileMuseumView;

  @NonNull
  public final View vSortDivider;

  /**
   * This is a ViewStub, so inflating it replaces the stub in the hierarchy with its layout; the
   * field still refers to the stub, not to the inflated view.
   */
  @NonNull
  public final ViewStub viewStubOfficialCert;

  /**
   * Only stores the references; all lookups and null checks happen in bind before this runs.
   */
  private UserProfileViewUserProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGiftWallContainer, @NonNull RoundTextView giftTabBg,
      @NonNull PPEmptyView giftWallEmptyView, @NonNull IconFontTextView iftvRuleButton,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayoutCompat llSortContainer,
      @NonNull ConstraintLayout sendOrReceiverContainer, @NonNull AppCompatTextView tabTvReceive,
      @NonNull AppCompatTextView tabTvSent, @NonNull LinearLayoutCompat tvAllMore,
      @NonNull IconFontTextView tvGiftTotal, @NonNull TextView tvSortWay,
      @NonNull AppCompatTextView tvTitle, @NonNull UserProfileMuseumView userProfileMuseumView,
      @NonNull View vSortDivider, @NonNull ViewStub viewStubOfficialCert) {
    this.rootView = rootView;
    this.clGiftWallContainer = clGiftWallContainer;
    this.giftTabBg = giftTabBg;
    this.giftWallEmptyView = giftWallEmptyView;
    this.iftvRuleButton = iftvRuleButton;
    this.ivIcon = ivIcon;
    this.llSortContainer = llSortContainer;
    this.sendOrReceiverContainer = sendOrReceiverContainer;
    this.tabTvReceive = tabTvReceive;
    this.tabTvSent = tabTvSent;
    this.tvAllMore = tvAllMore;
    this.tvGiftTotal = tvGiftTotal;
    this.tvSortWay = tvSortWay;
    this.tvTitle = tvTitle;
    this.userProfileMuseumView = userProfileMuseumView;
    this.vSortDivider = vSortDivider;
    this.viewStubOfficialCert = viewStubOfficialCert;
  }

  /**
   * Typed accessor, so callers can use ConstraintLayout methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the same object as getRootView, widened to View, with the entry and exit tracer calls
   * sharing one argument.
   */
  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(34491);
    ConstraintLayout constraintLayout = getRootView();
    MethodTracer.o(34491);
    return constraintLayout;
  }
    /**
     * With no parent, the root gets no layout parameters from a container and is not attached; the
     * caller must add it to a hierarchy.
     */
    @NonNull
    public static UserProfileViewUserProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed as false so the inflater returns the layout's own root rather than
     * parent, which is the view bind needs; a non-null parent still supplies layout parameters.
     * Attaching is done by hand, so attachToParent set to true requires a non-null parent.
     */
    @NonNull
    public static UserProfileViewUserProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.user_profile_view_user_profile_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, the root has already been added to parent when attachToParent was
        // true.
        return bind(root);
    }


  /**
   * Lookups run in field order, so when several views are missing only the first is reported. For
   * example, with both tvTitle and vSortDivider absent, the message names tvTitle.
   */
  @NonNull
  public static UserProfileViewUserProfileHeaderBinding bind(@NonNull View rootView) {
    MethodTracer.i(34490);
    // Looks up each required child in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.clGiftWallContainer;
      ConstraintLayout clGiftWallContainer = ViewBindings.findChildViewById(rootView, id);
      if (clGiftWallContainer == null) {
        break missingId;
      }

      id = R.id.giftTabBg;
      RoundTextView giftTabBg = ViewBindings.findChildViewById(rootView, id);
      if (giftTabBg == null) {
        break missingId;
      }

      id = R.id.giftWallEmptyView;
      PPEmptyView giftWallEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (giftWallEmptyView == null) {
        break missingId;
      }

      id = R.id.iftvRuleButton;
      IconFontTextView iftvRuleButton = ViewBindings.findChildViewById(rootView, id);
      if (iftvRuleButton == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llSortContainer;
      LinearLayoutCompat llSortContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSortContainer == null) {
        break missingId;
      }

      id = R.id.sendOrReceiverContainer;
      ConstraintLayout sendOrReceiverContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendOrReceiverContainer == null) {
        break missingId;
      }

      id = R.id.tabTvReceive;
      AppCompatTextView tabTvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tabTvReceive == null) {
        break missingId;
      }

      id = R.id.tabTvSent;
      AppCompatTextView tabTvSent = ViewBindings.findChildViewById(rootView, id);
      if (tabTvSent == null) {
        break missingId;
      }

      id = R.id.tv_all_more;
      LinearLayoutCompat tvAllMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMore == null) {
        break missingId;
      }

      id = R.id.tvGiftTotal;
      IconFontTextView tvGiftTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTotal == null) {
        break missingId;
      }

      id = R.id.tvSortWay;
      TextView tvSortWay = ViewBindings.findChildViewById(rootView, id);
      if (tvSortWay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userProfileMuseumView;
      UserProfileMuseumView userProfileMuseumView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileMuseumView == null) {
        break missingId;
      }

      id = R.id.vSortDivider;
      View vSortDivider = ViewBindings.findChildViewById(rootView, id);
      if (vSortDivider == null) {
        break missingId;
      }

      id = R.id.viewStubOfficialCert;
      ViewStub viewStubOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (viewStubOfficialCert == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups succeed, so a rootView that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view message.
      UserProfileViewUserProfileHeaderBinding viewBinding = new UserProfileViewUserProfileHeaderBinding((ConstraintLayout) rootView, clGiftWallContainer, giftTabBg, giftWallEmptyView, iftvRuleButton, ivIcon, llSortContainer, sendOrReceiverContainer, tabTvReceive, tabTvSent, tvAllMore, tvGiftTotal, tvSortWay, tvTitle, userProfileMuseumView, vSortDivider, viewStubOfficialCert);
      MethodTracer.o(34490);
      return viewBinding;
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName
    // expands it to package:id/entry form, for example ending in id/giftTabBg.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit call comes before the throw, so the entry call is also matched on this failure
    // path.
    MethodTracer.o(34490);
    throw e;
  }
}
