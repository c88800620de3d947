/*
 * Binds nineteen child views of layout_userpanelview under a ConstraintLayout root. Eighteen of
 * them form nine pairs named One/Two or Left/Right, and tvTimeTips stands alone. Both inflate
 * methods inflate the layout without attaching it, optionally add it to a parent, and hand the
 * root to bind. bind looks up every child by ID in alphabetical field order and stops at the first
 * missing one, throwing a NullPointerException that names it. Only if all nineteen are found does
 * it cast the root and build the binding, whose final public fields callers then read directly.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.funmode.view.FunModeReceiveGiftLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;
import com.dorvinia.cylavik.livebusiness.gameroom.views.widget.SpeakWaveView;

public final class LayoutUserpanelviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Left/Right fields (gender icon, age layout, age text) and the One/Two fields (name, head
   * image, level layout, state icon, wave view, gift layout) are pairs of the same type.
   */
  @NonNull
  public final IconFontTextView iconLeftGenderIconView;

  @NonNull
  public final IconFontTextView iconRightGenderIconView;

  @NonNull
  public final LinearLayout llLeftUserAgeLayout;

  @NonNull
  public final LinearLayout llRightUserAgeLayout;

  @NonNull
  public final FunModeReceiveGiftLayout oneGiftLayout;

  @NonNull
  public final IconFontTextView oneState;

  @NonNull
  public final SpeakWaveView oneWave;

  @NonNull
  public final TextView tvLeftUserAge;

  @NonNull
  public final TextView tvRightUserAge;

  @NonNull
  public final TextView tvTimeTips;

  @NonNull
  public final TextView tvUserNameOne;

  @NonNull
  public final TextView tvUserNameTwo;

  @NonNull
  public final FunModeReceiveGiftLayout twoGiftLayout;

  @NonNull
  public final IconFontTextView twoState;

  @NonNull
  public final SpeakWaveView twoWave;

  @NonNull
  public final ImageView userHeadOne;

  @NonNull
  public final ImageView userHeadTwo;

  @NonNull
  public final LiveUserLevelLayout userIconsOne;

  @NonNull
  public final LiveUserLevelLayout userIconsTwo;

  /**
   * Private, so instances come only from bind, which passes every view already checked for null.
   * The parameters follow the same alphabetical order in which bind looks the views up.
   */
  private LayoutUserpanelviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconFontTextView iconLeftGenderIconView,
      @NonNull IconFontTextView iconRightGenderIconView, @NonNull LinearLayout llLeftUserAgeLayout,
      @NonNull LinearLayout llRightUserAgeLayout, @NonNull FunModeReceiveGiftLayout oneGiftLayout,
      @NonNull IconFontTextView oneState, @NonNull SpeakWaveView oneWave,
      @NonNull TextView tvLeftUserAge, @NonNull TextView tvRightUserAge,
      @NonNull TextView tvTimeTips, @NonNull TextView tvUserNameOne,
      @NonNull TextView tvUserNameTwo, @NonNull FunModeReceiveGiftLayout twoGiftLayout,
      @NonNull IconFontTextView twoState, @NonNull SpeakWaveView twoWave,
      @NonNull ImageView userHeadOne, @NonNull ImageView userHeadTwo,
      @NonNull LiveUserLevelLayout userIconsOne, @NonNull LiveUserLevelLayout userIconsTwo) {
    this.rootView = rootView;
    this.iconLeftGenderIconView = iconLeftGenderIconView;
    this.iconRightGenderIconView = iconRightGenderIconView;
    this.llLeftUserAgeLayout = llLeftUserAgeLayout;
    this.llRightUserAgeLayout = llRightUserAgeLayout;
    this.oneGiftLayout = oneGiftLayout;
    this.oneState = oneState;
    this.oneWave = oneWave;
    this.tvLeftUserAge = tvLeftUserAge;
    this.tvRightUserAge = tvRightUserAge;
    this.tvTimeTips = tvTimeTips;
    this.tvUserNameOne = tvUserNameOne;
    this.tvUserNameTwo = tvUserNameTwo;
    this.twoGiftLayout = twoGiftLayout;
    this.twoState = twoState;
    this.twoWave = twoWave;
    this.userHeadOne = userHeadOne;
    this.userHeadTwo = userHeadTwo;
    this.userIconsOne = userIconsOne;
    this.userIconsTwo = userIconsTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Each MethodTracer.i call here is matched by an o call with the same number, placed before
    // each return and before the explicit throw in bind.
    MethodTracer.i(80128);
    ConstraintLayout it = rootView;
    MethodTracer.o(80128);
    return it;
  }

  @NonNull
  public static LayoutUserpanelviewBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(80125);
    // No parent is given, so the root's layout attributes are not turned into LayoutParams and the
    // caller must place the returned root in a hierarchy.
    LayoutUserpanelviewBinding it = inflate(inflater, null, false);
    MethodTracer.o(80125);
    return it;
  }

  @NonNull
  public static LayoutUserpanelviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(80126);
    // With attachToRoot false, parent only supplies LayoutParams for the root. When attachToParent
    // is true, the add below calls parent.addView directly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_userpanelview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutUserpanelviewBinding it = bind(root);
    MethodTracer.o(80126);
    return it;
  }

  @NonNull
  public static LayoutUserpanelviewBinding bind(@NonNull View rootView) {
    MethodTracer.i(80127);
    // Each lookup records the binding name of its view, reported if that view is missing.
    String missingId;
    // A break jumps past the return to the throw, with missingId holding the last name assigned.
    // Lookups stop at the first null, so if userHeadOne and oneState are both absent the message
    // reads "Missing required view with ID: oneState", since oneState is looked up earlier.
    missingId: {
      missingId = "iconLeftGenderIconView";
      // findViewById searches rootView and its descendants. The generic result is cast to the
      // declared type, so a view of another class under this ID throws ClassCastException rather
      // than taking the null path.
      IconFontTextView iconLeftGenderIconView = rootView.findViewById(R.id.icon_left_gender_icon_view);
      if (iconLeftGenderIconView == null) {
        break missingId;
      }

      missingId = "iconRightGenderIconView";
      IconFontTextView iconRightGenderIconView = rootView.findViewById(R.id.icon_right_gender_icon_view);
      if (iconRightGenderIconView == null) {
        break missingId;
      }

      missingId = "llLeftUserAgeLayout";
      LinearLayout llLeftUserAgeLayout = rootView.findViewById(R.id.ll_left_user_age_layout);
      if (llLeftUserAgeLayout == null) {
        break missingId;
      }

      missingId = "llRightUserAgeLayout";
      LinearLayout llRightUserAgeLayout = rootView.findViewById(R.id.ll_right_user_age_layout);
      if (llRightUserAgeLayout == null) {
        break missingId;
      }

      missingId = "oneGiftLayout";
      // The IDs mix naming styles: oneGiftLayout is camelCase, one_wave uses underscores, and
      // tv_TimeTips mixes both. The reported strings are always the field names, so a missing
      // tv_TimeTips view is reported as "tvTimeTips".
      FunModeReceiveGiftLayout oneGiftLayout = rootView.findViewById(R.id.oneGiftLayout);
      if (oneGiftLayout == null) {
        break missingId;
      }

      missingId = "oneState";
      IconFontTextView oneState = rootView.findViewById(R.id.oneState);
      if (oneState == null) {
        break missingId;
      }

      missingId = "oneWave";
      SpeakWaveView oneWave = rootView.findViewById(R.id.one_wave);
      if (oneWave == null) {
        break missingId;
      }

      missingId = "tvLeftUserAge";
      TextView tvLeftUserAge = rootView.findViewById(R.id.tv_left_user_age);
      if (tvLeftUserAge == null) {
        break missingId;
      }

      missingId = "tvRightUserAge";
      TextView tvRightUserAge = rootView.findViewById(R.id.tv_right_user_age);
      if (tvRightUserAge == null) {
        break missingId;
      }

      missingId = "tvTimeTips";
      TextView tvTimeTips = rootView.findViewById(R.id.tv_TimeTips);
      if (tvTimeTips == null) {
        break missingId;
      }

      missingId = "tvUserNameOne";
      TextView tvUserNameOne = rootView.findViewById(R.id.tv_userNameOne);
      if (tvUserNameOne == null) {
        break missingId;
      }

      missingId = "tvUserNameTwo";
      TextView tvUserNameTwo = rootView.findViewById(R.id.tv_userNameTwo);
      if (tvUserNameTwo == null) {
        break missingId;
      }

      missingId = "twoGiftLayout";
      FunModeReceiveGiftLayout twoGiftLayout = rootView.findViewById(R.id.twoGiftLayout);
      if (twoGiftLayout == null) {
        break missingId;
      }

      missingId = "twoState";
      IconFontTextView twoState = rootView.findViewById(R.id.twoState);
      if (twoState == null) {
        break missingId;
      }

      missingId = "twoWave";
      SpeakWaveView twoWave = rootView.findViewById(R.id.two_wave);
      if (twoWave == null) {
        break missingId;
      }

      missingId = "userHeadOne";
      ImageView userHeadOne = rootView.findViewById(R.id.userHeadOne);
      if (userHeadOne == null) {
        break missingId;
      }

      missingId = "userHeadTwo";
      ImageView userHeadTwo = rootView.findViewById(R.id.userHeadTwo);
      if (userHeadTwo == null) {
        break missingId;
      }

      missingId = "userIconsOne";
      LiveUserLevelLayout userIconsOne = rootView.findViewById(R.id.userIconsOne);
      if (userIconsOne == null) {
        break missingId;
      }

      missingId = "userIconsTwo";
      LiveUserLevelLayout userIconsTwo = rootView.findViewById(R.id.userIconsTwo);
      if (userIconsTwo == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all nineteen lookups succeed, so a root of
      // another type throws ClassCastException here, after any missing child would already have
      // been reported.
      LayoutUserpanelviewBinding it = new LayoutUserpanelviewBinding((ConstraintLayout) rootView,
          iconLeftGenderIconView, iconRightGenderIconView, llLeftUserAgeLayout,
          llRightUserAgeLayout, oneGiftLayout, oneState, oneWave, tvLeftUserAge, tvRightUserAge,
          tvTimeTips, tvUserNameOne, tvUserNameTwo, twoGiftLayout, twoState, twoWave, userHeadOne,
          userHeadTwo, userIconsOne, userIconsTwo);
      MethodTracer.o(80127);
      return it;
    }
    // Reached only through a break, when missingId names the view whose lookup returned null.
    NullPointerException it = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(80127);
    throw it;
  }
}
