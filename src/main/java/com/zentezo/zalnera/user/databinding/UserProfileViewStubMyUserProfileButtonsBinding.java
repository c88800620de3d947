/*
 * A view binding for a layout whose root view is itself a MyUserProfileButtonsView. inflate
 * inflates that layout without attaching it, adds it to the parent only when asked, and then
 * binds. bind casts the root, so rootView and buttons refer to the same object.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.MyUserProfileButtonsView;

public final class UserProfileViewStubMyUserProfileButtonsBinding implements ViewBinding {
  @NonNull
  private final MyUserProfileButtonsView rootView;

  @NonNull
  public final MyUserProfileButtonsView buttons;

  private UserProfileViewStubMyUserProfileButtonsBinding(@NonNull MyUserProfileButtonsView rootView,
      @NonNull MyUserProfileButtonsView buttons) {
    this.rootView = rootView;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public MyUserProfileButtonsView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileViewStubMyUserProfileButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    MethodTracer.i(99321);
    // Passes a null parent with no attach, so the inflated root gets no layout params from a
    // parent.
    UserProfileViewStubMyUserProfileButtonsBinding binding = inflate(inflater, (ViewGroup)null, false);
    MethodTracer.o(99321);
    return binding;
  }

  @NonNull
  public static UserProfileViewStubMyUserProfileButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(99322);
    // The layout is always inflated with attach set to false and added by hand below; a true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.user_profile_view_stub_my_user_profile_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    UserProfileViewStubMyUserProfileButtonsBinding binding = bind(root);
    MethodTracer.o(99322);
    return binding;
  }

  @NonNull
  public static UserProfileViewStubMyUserProfileButtonsBinding bind(@NonNull View rootView) {
    MethodTracer.i(99323);
    // A null root throws a NullPointerException naming rootView, and MethodTracer.o is called
    // before the throw.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      MethodTracer.o(99323);
      throw exception;
    } else {
      // A root of any other view type throws ClassCastException; no child lookup is done because
      // the root is the only bound view.
      MyUserProfileButtonsView buttons = (MyUserProfileButtonsView)rootView;
      UserProfileViewStubMyUserProfileButtonsBinding binding = new UserProfileViewStubMyUserProfileButtonsBinding((MyUserProfileButtonsView)rootView, buttons);
      MethodTracer.o(99323);
      return binding;
    }
  }
}
