/*
 * Holds typed references to the views of R.layout.activity_likemoment_result. Both inflate
 * overloads inflate that layout and hand the new root to bind. bind finds each child by id and
 * passes them to the private constructor, so every field is final and non-null once built. getRoot
 * returns the root ScrollView. If any required id is absent, bind throws a NullPointerException
 * that names it, so inflate fails the same way.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ActivityLikemomentResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final TextView beMarketText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout leftUserLayout;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final RecyclerView likeMomentResultList;

  @NonNull
  public final RelativeLayout mainRootLayout;

  @NonNull
  public final LinearLayout matchTipsLayout;

  @NonNull
  public final LinearLayout popularLayout;

  @NonNull
  public final LinearLayout resultMatchLayout;

  @NonNull
  public final LinearLayout rightUserLayout;

  @NonNull
  public final RelativeLayout safeNightLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final RoundImageView userLeftHeader;

  @NonNull
  public final TextView userLeftUsername;

  @NonNull
  public final RoundImageView userRightHeader;

  @NonNull
  public final TextView userRightUsername;

  /**
   * Called only from bind after every lookup has succeeded, so none of the arguments is null.
   */
  private ActivityLikemomentResultBinding(@NonNull ScrollView rootScrollView,
      @NonNull TextView beMarketText, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout leftUserLayout, @NonNull TextView likeCountText,
      @NonNull RecyclerView likeMomentResultList, @NonNull RelativeLayout mainRootLayout,
      @NonNull LinearLayout matchTipsLayout, @NonNull LinearLayout popularLayout,
      @NonNull LinearLayout resultMatchLayout, @NonNull LinearLayout rightUserLayout,
      @NonNull RelativeLayout safeNightLayout, @NonNull ScrollView scrollView,
      @NonNull TextView shareText, @NonNull RoundImageView userLeftHeader,
      @NonNull TextView userLeftUsername, @NonNull RoundImageView userRightHeader,
      @NonNull TextView userRightUsername) {
    this.rootScrollView = rootScrollView;
    this.beMarketText = beMarketText;
    this.contentLayout = contentLayout;
    this.leftUserLayout = leftUserLayout;
    this.likeCountText = likeCountText;
    this.likeMomentResultList = likeMomentResultList;
    this.mainRootLayout = mainRootLayout;
    this.matchTipsLayout = matchTipsLayout;
    this.popularLayout = popularLayout;
    this.resultMatchLayout = resultMatchLayout;
    this.rightUserLayout = rightUserLayout;
    this.safeNightLayout = safeNightLayout;
    this.scrollView = scrollView;
    this.shareText = shareText;
    this.userLeftHeader = userLeftHeader;
    this.userLeftUsername = userLeftUsername;
    this.userRightHeader = userRightHeader;
    this.userRightUsername = userRightUsername;
  }

  @NonNull
  public static ActivityLikemomentResultBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(21124);
    ActivityLikemomentResultBinding binding = inflate(inflater, null, false);
    MethodTracer.o(21124);
    return binding;
  }

  @NonNull
  public static ActivityLikemomentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(21125);
    // Inflation itself never attaches, and the root is added by hand when attachToParent is set.
    // Passing parent still lets the inflater build layout params for the root. Setting
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_likemoment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityLikemomentResultBinding binding = ActivityLikemomentResultBinding.bind(root);
    MethodTracer.o(21125);
    return binding;
  }

  @NonNull
  public static ActivityLikemomentResultBinding bind(@NonNull View rootView) {
    MethodTracer.i(21126);
    // Looks up every required child view; the first one missing ends in the exception below.
    int id;
    // id always holds the id of the latest lookup, so after a break it names exactly the view that
    // was not found. The labeled block works as a jump: a break skips the success return and falls
    // through to building the exception.
    missingId: {
      id = R.id.etv_userleft_username;
      TextView userLeftUsername = ViewBindings.findChildViewById(rootView, id);
      if (userLeftUsername == null) {
        break missingId;
      }

      id = R.id.etv_userright_username;
      TextView userRightUsername = ViewBindings.findChildViewById(rootView, id);
      if (userRightUsername == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_leftUser;
      LinearLayout leftUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftUserLayout == null) {
        break missingId;
      }

      id = R.id.ll_main_root;
      RelativeLayout mainRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainRootLayout == null) {
        break missingId;
      }

      id = R.id.ll_match_tips;
      LinearLayout matchTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchTipsLayout == null) {
        break missingId;
      }

      id = R.id.ll_popular;
      LinearLayout popularLayout = ViewBindings.findChildViewById(rootView, id);
      if (popularLayout == null) {
        break missingId;
      }

      id = R.id.ll_resultmatch;
      LinearLayout resultMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultMatchLayout == null) {
        break missingId;
      }

      id = R.id.ll_rightUser;
      LinearLayout rightUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightUserLayout == null) {
        break missingId;
      }

      id = R.id.riv_userleft_header;
      RoundImageView userLeftHeader = ViewBindings.findChildViewById(rootView, id);
      if (userLeftHeader == null) {
        break missingId;
      }

      id = R.id.riv_userright_header;
      RoundImageView userRightHeader = ViewBindings.findChildViewById(rootView, id);
      if (userRightHeader == null) {
        break missingId;
      }

      // The root itself is the scroll view, so it is cast rather than looked up. A root of another
      // type throws ClassCastException here instead of the missing-view exception.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.rv_likeMomentResult;
      RecyclerView likeMomentResultList = ViewBindings.findChildViewById(rootView, id);
      if (likeMomentResultList == null) {
        break missingId;
      }

      id = R.id.tv_beMarket;
      TextView beMarketText = ViewBindings.findChildViewById(rootView, id);
      if (beMarketText == null) {
        break missingId;
      }

      id = R.id.tv_likecount;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.tv_safenight;
      RelativeLayout safeNightLayout = ViewBindings.findChildViewById(rootView, id);
      if (safeNightLayout == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      ActivityLikemomentResultBinding res = new ActivityLikemomentResultBinding((ScrollView) rootView,
          beMarketText, contentLayout, leftUserLayout, likeCountText, likeMomentResultList,
          mainRootLayout, matchTipsLayout, popularLayout, resultMatchLayout, rightUserLayout,
          safeNightLayout, scrollView, shareText, userLeftHeader, userLeftUsername,
          userRightHeader, userRightUsername);
      MethodTracer.o(21126);
      return res;
    }
    // Turns the numeric id into its full resource name for the message; for example, a missing
    // tv_share gives text ending in id/tv_share.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21126);
    throw exception;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    MethodTracer.i(21127);
    ScrollView res = rootScrollView;
    MethodTracer.o(21127);
    return res;
  }
}
