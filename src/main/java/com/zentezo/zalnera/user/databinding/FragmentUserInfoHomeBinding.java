/*
 * Maps the fragment_user_info_home layout, rooted in a ConstraintLayout, onto twenty-six required
 * references: an app bar, a ViewPager, tab bar and button rows, SVGA animation views for live
 * state and voice playback, and a nested ViewUserHomeProfileHeadBinding for the profile header.
 * The inflate overloads create the tree and pass its root to bind. Bind resolves ids one at a time
 * in a fixed order and stops at the first absent one. Only a bind that finds all of them reaches
 * the private constructor, so a returned binding has every view set.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.zalnera.base.widgets.PPTabsUserHomeBarView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class FragmentUserInfoHomeBinding implements ViewBinding {
  /**
   * The root is private and returned by getRoot with the narrower ConstraintLayout type, so
   * callers can use it without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView flRecordEmptyLayout;

  @NonNull
  public final AppBarLayout homeAppbarLayout;

  @NonNull
  public final IconFontTextView iconLeftBtn;

  @NonNull
  public final ImageView ivMaskBottom;

  @NonNull
  public final ImageView ivVoicePlay;

  @NonNull
  public final ConstraintLayout llFunButtonLayout;

  /**
   * Despite the ll prefix, bind looks this view up and casts it as a TextView, so the layout must
   * declare a TextView or a subclass under this id.
   */
  @NonNull
  public final TextView llFunTrendButtonLayout;

  @NonNull
  public final LinearLayout llLeftButton;

  @NonNull
  public final LinearLayout llLiveState;

  @NonNull
  public final LinearLayout llRightButton;

  @NonNull
  public final LinearLayout llServerOrderButton;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final LinearLayout llUserRecord;

  @NonNull
  public final PPTabsUserHomeBarView ppTabsBarView;

  @NonNull
  public final LinearLayout profileVoiceLayout;

  @NonNull
  public final SVGAImageView svgaLiveState;

  @NonNull
  public final SVGAImageView svgaVoicePlay;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvLiveState;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvServerOrderBtn;

  @NonNull
  public final TextView tvVoiceTime;

  @NonNull
  public final TextView tvVoicebarEdit;

  /**
   * Holds a nested binding rather than a view. Bind finds the header view by id and wraps it with
   * ViewUserHomeProfileHeadBinding.bind, so the header's children are reached through this object.
   */
  @NonNull
  public final ViewUserHomeProfileHeadBinding userHomeProfileHead;

  /**
   * A plain View found under the id vPlayStatusView. The field name drops the leading v, while the
   * exception message keeps the id's spelling.
   */
  @NonNull
  public final View playStatusView;

  /**
   * Looked up under the lowercase id viewpager, which is also the name the exception reports.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * The argument order matches the field order. Only bind calls this constructor, after every
   * lookup has succeeded.
   */
  private FragmentUserInfoHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView flRecordEmptyLayout, @NonNull AppBarLayout homeAppbarLayout,
      @NonNull IconFontTextView iconLeftBtn, @NonNull ImageView ivMaskBottom,
      @NonNull ImageView ivVoicePlay, @NonNull ConstraintLayout llFunButtonLayout,
      @NonNull TextView llFunTrendButtonLayout, @NonNull LinearLayout llLeftButton,
      @NonNull LinearLayout llLiveState, @NonNull LinearLayout llRightButton,
      @NonNull LinearLayout llServerOrderButton, @NonNull LinearLayout llTabContainer,
      @NonNull LinearLayout llUserRecord, @NonNull PPTabsUserHomeBarView ppTabsBarView,
      @NonNull LinearLayout profileVoiceLayout, @NonNull SVGAImageView svgaLiveState,
      @NonNull SVGAImageView svgaVoicePlay, @NonNull TextView tvLeftBtn,
      @NonNull TextView tvLiveState, @NonNull TextView tvRightBtn,
      @NonNull TextView tvServerOrderBtn, @NonNull TextView tvVoiceTime,
      @NonNull TextView tvVoicebarEdit,
      @NonNull ViewUserHomeProfileHeadBinding userHomeProfileHead, @NonNull View playStatusView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flRecordEmptyLayout = flRecordEmptyLayout;
    this.homeAppbarLayout = homeAppbarLayout;
    this.iconLeftBtn = iconLeftBtn;
    this.ivMaskBottom = ivMaskBottom;
    this.ivVoicePlay = ivVoicePlay;
    this.llFunButtonLayout = llFunButtonLayout;
    this.llFunTrendButtonLayout = llFunTrendButtonLayout;
    this.llLeftButton = llLeftButton;
    this.llLiveState = llLiveState;
    this.llRightButton = llRightButton;
    this.llServerOrderButton = llServerOrderButton;
    this.llTabContainer = llTabContainer;
    this.llUserRecord = llUserRecord;
    this.ppTabsBarView = ppTabsBarView;
    this.profileVoiceLayout = profileVoiceLayout;
    this.svgaLiveState = svgaLiveState;
    this.svgaVoicePlay = svgaVoicePlay;
    this.tvLeftBtn = tvLeftBtn;
    this.tvLiveState = tvLiveState;
    this.tvRightBtn = tvRightBtn;
    this.tvServerOrderBtn = tvServerOrderBtn;
    this.tvVoiceTime = tvVoiceTime;
    this.tvVoicebarEdit = tvVoicebarEdit;
    this.userHomeProfileHead = userHomeProfileHead;
    this.playStatusView = playStatusView;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same ConstraintLayout that bind received, not a new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates to the three-argument form with no parent, so the root comes back detached and
   * without layout params from its layout_* attributes.
   */
  @NonNull
  public static FragmentUserInfoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(88431);
    FragmentUserInfoHomeBinding fragmentUserInfoHomeBinding = FragmentUserInfoHomeBinding.inflate(inflater, null, false);
    MethodTracer.o(88431);
    return fragmentUserInfoHomeBinding;
  }

  @NonNull
  public static FragmentUserInfoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(88432);
    // attachToRoot is forced to false. A non-null parent only shapes the layout params, and the
    // optional addView attaches. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_user_info_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentUserInfoHomeBinding fragmentUserInfoHomeBinding = FragmentUserInfoHomeBinding.bind(root);
    MethodTracer.o(88432);
    return fragmentUserInfoHomeBinding;
  }

  /**
   * Works on any root whose subtree holds all twenty-six ids. findViewById searches the root and
   * all its descendants, so the views may sit at any depth of the tree.
   */
  @NonNull
  public static FragmentUserInfoHomeBinding bind(@NonNull View rootView) {
    // Every exit path calls MethodTracer.o with the same id as enter, including the throwing
    // one, so the trace stays balanced.
    MethodTracer.i(88433);
    int id;
    // Name reported in the exception when a required view is missing
    String idName;
    // Each lookup that returns null breaks out of this block, skipping the constructor and the
    // return. For example, a layout without iv_voice_play ends in "Missing required view with ID:
    // ivVoicePlay", and no id after that one is looked up.
    missingId: {
      id = R.id.flRecordEmptyLayout;
      idName = "flRecordEmptyLayout";
      // Assigning to a typed local casts the found view, so a view of another class under an id
      // throws ClassCastException instead of taking the null path.
      CardView flRecordEmptyLayout = rootView.findViewById(id);
      if (flRecordEmptyLayout == null) {
        break missingId;
      }

      // For underscore ids, the resource id and the reported name differ in spelling:
      // home_appbar_layout is reported as homeAppbarLayout.
      id = R.id.home_appbar_layout;
      idName = "homeAppbarLayout";
      AppBarLayout homeAppbarLayout = rootView.findViewById(id);
      if (homeAppbarLayout == null) {
        break missingId;
      }

      id = R.id.iconLeftBtn;
      idName = "iconLeftBtn";
      IconFontTextView iconLeftBtn = rootView.findViewById(id);
      if (iconLeftBtn == null) {
        break missingId;
      }

      id = R.id.iv_mask_bottom;
      idName = "ivMaskBottom";
      ImageView ivMaskBottom = rootView.findViewById(id);
      if (ivMaskBottom == null) {
        break missingId;
      }

      id = R.id.iv_voice_play;
      idName = "ivVoicePlay";
      ImageView ivVoicePlay = rootView.findViewById(id);
      if (ivVoicePlay == null) {
        break missingId;
      }

      id = R.id.llFunButtonLayout;
      idName = "llFunButtonLayout";
      ConstraintLayout llFunButtonLayout = rootView.findViewById(id);
      if (llFunButtonLayout == null) {
        break missingId;
      }

      id = R.id.llFunTrendButtonLayout;
      idName = "llFunTrendButtonLayout";
      TextView llFunTrendButtonLayout = rootView.findViewById(id);
      if (llFunTrendButtonLayout == null) {
        break missingId;
      }

      id = R.id.llLeftButton;
      idName = "llLeftButton";
      LinearLayout llLeftButton = rootView.findViewById(id);
      if (llLeftButton == null) {
        break missingId;
      }

      id = R.id.llLiveState;
      idName = "llLiveState";
      LinearLayout llLiveState = rootView.findViewById(id);
      if (llLiveState == null) {
        break missingId;
      }

      id = R.id.llRightButton;
      idName = "llRightButton";
      LinearLayout llRightButton = rootView.findViewById(id);
      if (llRightButton == null) {
        break missingId;
      }

      id = R.id.llServerOrderButton;
      idName = "llServerOrderButton";
      LinearLayout llServerOrderButton = rootView.findViewById(id);
      if (llServerOrderButton == null) {
        break missingId;
      }

      id = R.id.llTabContainer;
      idName = "llTabContainer";
      LinearLayout llTabContainer = rootView.findViewById(id);
      if (llTabContainer == null) {
        break missingId;
      }

      id = R.id.ll_user_record;
      idName = "llUserRecord";
      LinearLayout llUserRecord = rootView.findViewById(id);
      if (llUserRecord == null) {
        break missingId;
      }

      id = R.id.ppTabsBarView;
      idName = "ppTabsBarView";
      PPTabsUserHomeBarView ppTabsBarView = rootView.findViewById(id);
      if (ppTabsBarView == null) {
        break missingId;
      }

      id = R.id.profile_voice_layout;
      idName = "profileVoiceLayout";
      LinearLayout profileVoiceLayout = rootView.findViewById(id);
      if (profileVoiceLayout == null) {
        break missingId;
      }

      id = R.id.svgaLiveState;
      idName = "svgaLiveState";
      SVGAImageView svgaLiveState = rootView.findViewById(id);
      if (svgaLiveState == null) {
        break missingId;
      }

      id = R.id.svga_voice_play;
      idName = "svgaVoicePlay";
      SVGAImageView svgaVoicePlay = rootView.findViewById(id);
      if (svgaVoicePlay == null) {
        break missingId;
      }

      id = R.id.tvLeftBtn;
      idName = "tvLeftBtn";
      TextView tvLeftBtn = rootView.findViewById(id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = R.id.tvLiveState;
      idName = "tvLiveState";
      TextView tvLiveState = rootView.findViewById(id);
      if (tvLiveState == null) {
        break missingId;
      }

      id = R.id.tvRightBtn;
      idName = "tvRightBtn";
      TextView tvRightBtn = rootView.findViewById(id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tvServerOrderBtn;
      idName = "tvServerOrderBtn";
      TextView tvServerOrderBtn = rootView.findViewById(id);
      if (tvServerOrderBtn == null) {
        break missingId;
      }

      id = R.id.tv_voice_time;
      idName = "tvVoiceTime";
      TextView tvVoiceTime = rootView.findViewById(id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      id = R.id.tv_voicebar_edit;
      idName = "tvVoicebarEdit";
      TextView tvVoicebarEdit = rootView.findViewById(id);
      if (tvVoicebarEdit == null) {
        break missingId;
      }

      // The header is fetched as a plain View because only its nested binding is stored. Its
      // presence is checked here before the nested bind runs.
      id = R.id.userHomeProfileHead;
      idName = "userHomeProfileHead";
      View userHomeProfileHead = rootView.findViewById(id);
      if (userHomeProfileHead == null) {
        break missingId;
      }
      // The nested bind runs before vPlayStatusView and viewpager are checked, so any exception it
      // raises propagates from here and the later lookups never happen.
      ViewUserHomeProfileHeadBinding binduserHomeProfileHead = ViewUserHomeProfileHeadBinding.bind(userHomeProfileHead);

      id = R.id.vPlayStatusView;
      idName = "vPlayStatusView";
      View playStatusView = rootView.findViewById(id);
      if (playStatusView == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, all twenty-six references are non-null and
      // construction follows.
      id = R.id.viewpager;
      idName = "viewpager";
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws even after every lookup
      // succeeded.
      FragmentUserInfoHomeBinding fragmentUserInfoHomeBinding = new FragmentUserInfoHomeBinding((ConstraintLayout) rootView, flRecordEmptyLayout, homeAppbarLayout, iconLeftBtn, ivMaskBottom, ivVoicePlay, llFunButtonLayout, llFunTrendButtonLayout, llLeftButton, llLiveState, llRightButton, llServerOrderButton, llTabContainer, llUserRecord, ppTabsBarView, profileVoiceLayout, svgaLiveState, svgaVoicePlay, tvLeftBtn, tvLiveState, tvRightBtn, tvServerOrderBtn, tvVoiceTime, tvVoicebarEdit, binduserHomeProfileHead, playStatusView, viewPager);
      MethodTracer.o(88433);
      return fragmentUserInfoHomeBinding;
    }
    // Only reachable through a break, so idName names the last id attempted, which is the missing
    // one.
    NullPointerException nPE = new NullPointerException("Missing required view with ID: ".concat(idName));
    MethodTracer.o(88433);
    throw nPE;
  }
}
