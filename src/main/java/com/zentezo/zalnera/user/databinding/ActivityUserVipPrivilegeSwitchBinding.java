/*
 * Binds the privilege-switch layout and exposes one title TextView, three Switch controls and two
 * more TextView labels as final fields. Both inflate overloads end in bind, which looks up all six
 * children by id in declaration order and builds the instance only after every lookup succeeds. A
 * missing child stops the lookups with a NullPointerException that names its field. The static
 * methods bracket their bodies with MethodTracer.i and MethodTracer.o, using one number per
 * method.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class ActivityUserVipPrivilegeSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privilegeSwitchTitle;

  @NonNull
  public final Switch switchContributionBtn;

  @NonNull
  public final TextView switchContributionTitle;

  @NonNull
  public final Switch switchEnteringHouseBtn;

  @NonNull
  public final TextView switchEnteringHouseTitle;

  @NonNull
  public final Switch switchStateSwitchBtn;

  /**
   * The TextView and Switch parameters alternate, so a reordering in bind would still compile if
   * the types happened to line up. The order here must match the call there.
   */
  private ActivityUserVipPrivilegeSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView privilegeSwitchTitle, @NonNull Switch switchContributionBtn,
      @NonNull TextView switchContributionTitle, @NonNull Switch switchEnteringHouseBtn,
      @NonNull TextView switchEnteringHouseTitle, @NonNull Switch switchStateSwitchBtn) {
    this.rootView = rootView;
    this.privilegeSwitchTitle = privilegeSwitchTitle;
    this.switchContributionBtn = switchContributionBtn;
    this.switchContributionTitle = switchContributionTitle;
    this.switchEnteringHouseBtn = switchEnteringHouseBtn;
    this.switchEnteringHouseTitle = switchEnteringHouseTitle;
    this.switchStateSwitchBtn = switchStateSwitchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserVipPrivilegeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(90577);
    // Passing a null parent leaves the root detached and without LayoutParams from a parent.
    ActivityUserVipPrivilegeSwitchBinding viewbinding = inflate(inflater, null, false);
    MethodTracer.o(90577);
		return viewbinding;
  }

  @NonNull
  public static ActivityUserVipPrivilegeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(90578);
    // attachToRoot stays false so the returned view is the layout root. Attaching, if asked for,
    // happens on the next step.
    View root = inflater.inflate(R.layout.activity_user_vip_privilege_switch, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityUserVipPrivilegeSwitchBinding viewbinding = bind(root);
    MethodTracer.o(90578);
		return viewbinding;
  }

  @NonNull
  public static ActivityUserVipPrivilegeSwitchBinding bind(@NonNull View rootView) {
    MethodTracer.i(90579);
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // Each step records a name and then looks the view up, so the name left after a break is that
    // of the view not found. For example, if privilege_switch_title and switch_contribution_btn
    // are found but switch_contribution_title is not, the message reads "Missing required view
    // with ID: switchContributionTitle".
    missingId: {
      missingId = "privilegeSwitchTitle";
      TextView privilegeSwitchTitle = rootView.findViewById(R.id.privilege_switch_title);
      if (privilegeSwitchTitle == null) {
        break missingId;
      }
      missingId = "switchContributionBtn";
      // This is android.widget.Switch. A view with this id of another type throws
      // ClassCastException here instead of being reported as missing.
      Switch switchContributionBtn = rootView.findViewById(R.id.switch_contribution_btn);
      if (switchContributionBtn == null) {
        break missingId;
      }
      missingId = "switchContributionTitle";
      TextView switchContributionTitle = rootView.findViewById(R.id.switch_contribution_title);
      if (switchContributionTitle == null) {
        break missingId;
      }
      missingId = "switchEnteringHouseBtn";
      Switch switchEnteringHouseBtn = rootView.findViewById(R.id.switch_entering_house_btn);
      if (switchEnteringHouseBtn == null) {
        break missingId;
      }
      missingId = "switchEnteringHouseTitle";
      TextView switchEnteringHouseTitle = rootView.findViewById(R.id.switch_entering_house_title);
      if (switchEnteringHouseTitle == null) {
        break missingId;
      }
      missingId = "switchStateSwitchBtn";
      Switch switchStateSwitchBtn = rootView.findViewById(R.id.switch_state_switch_btn);
      if (switchStateSwitchBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws after all six lookups have passed.
      ActivityUserVipPrivilegeSwitchBinding binding = new ActivityUserVipPrivilegeSwitchBinding((LinearLayout) rootView,
          privilegeSwitchTitle, switchContributionBtn, switchContributionTitle, switchEnteringHouseBtn,
          switchEnteringHouseTitle, switchStateSwitchBtn);
      MethodTracer.o(90579);
			return binding;
    }
    // Only a break leads here, so missingId is set.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(90579);
		throw exception;
  }
}
