/*
 * Wraps a layout whose root is a Switch and exposes both the root and an inner Switch looked up by
 * id. Both inflate overloads end in bind, which does the lookup and constructs the binding; the
 * one-argument form inflates with no parent.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class UserProfileChangeUserInfoSwitchBtnBinding implements ViewBinding {
  @NonNull
  private final Switch rootView;

  @NonNull
  public final Switch userInfoSwitchBtn;

  private UserProfileChangeUserInfoSwitchBtnBinding(@NonNull Switch rootView,
      @NonNull Switch userInfoSwitchBtn) {
    this.rootView = rootView;
    this.userInfoSwitchBtn = userInfoSwitchBtn;
  }

  @Override
  @NonNull
  public Switch getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileChangeUserInfoSwitchBtnBinding inflate(
      @NonNull LayoutInflater inflater) {
      MethodTracer.i(79605);
      // Passes a null parent with attachToParent false, so the view comes back detached.
      UserProfileChangeUserInfoSwitchBtnBinding inflate = inflate(inflater, null, false);
      MethodTracer.o(79605);
      return inflate;
  }

  @NonNull
  public static UserProfileChangeUserInfoSwitchBtnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      MethodTracer.i(79606);
      // The view is always inflated unattached; parent, when given, supplies layout params, and
      // attaching is done separately below.
      View root = inflater.inflate(R.layout.user_profile_change_user_info_switch_btn, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
      UserProfileChangeUserInfoSwitchBtnBinding bind = bind(root);
      MethodTracer.o(79606);
      return bind;
  }

  @NonNull
  public static UserProfileChangeUserInfoSwitchBtnBinding bind(@NonNull View rootView) {
      MethodTracer.i(79607);
    Switch userInfoSwitchBtn = rootView.findViewById(R.id.user_info_switch_btn);
    if (userInfoSwitchBtn == null) {
      // Fails at bind time with the field name, so a layout without this id is caught here rather
      // than at first use.
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat("userInfoSwitchBtn"));
      MethodTracer.o(79607);
      throw exception;
    }

      // rootView must itself be a Switch, or this cast throws ClassCastException.
      UserProfileChangeUserInfoSwitchBtnBinding bind = new UserProfileChangeUserInfoSwitchBtnBinding((Switch) rootView, userInfoSwitchBtn);
      MethodTracer.o(79607);
      return bind;
  }
}
