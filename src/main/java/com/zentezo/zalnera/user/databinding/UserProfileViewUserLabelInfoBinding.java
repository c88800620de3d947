/*
 * Binds a ConstraintLayout root inflated from user_profile_view_user_label_info to its three
 * RoundTextView children. inflate creates the tree without attaching it, adds it to the parent
 * only when asked, and then delegates to bind. bind resolves the children in a fixed order and
 * either builds the binding or throws, naming the first missing ID.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView;

/**
 * View binding for the user profile's label info layout (constellation, persona and timbre).
 */
public final class UserProfileViewUserLabelInfoBinding implements ViewBinding {
  /**
   * Holds the root cast in bind; getRoot returns it as a View.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RoundTextView rtvConstellation;

  @NonNull
  public final RoundTextView rtvPersona;

  @NonNull
  public final RoundTextView rtvTimbre;

  private UserProfileViewUserLabelInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundTextView rtvConstellation, @NonNull RoundTextView rtvPersona,
      @NonNull RoundTextView rtvTimbre) {
    this.rootLayout = rootLayout;
    this.rtvConstellation = rtvConstellation;
    this.rtvPersona = rtvPersona;
    this.rtvTimbre = rtvTimbre;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(34473);
    View root=getRootLayout();
    MethodTracer.o(34473);
    return root;
  }

  @NonNull
  public static UserProfileViewUserLabelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(34471);
    // Passing parent with false lets the inflater take layout params from parent while attaching
    // waits for the addView below; attachToParent true with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.user_profile_view_user_label_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind follows addView, a failed bind leaves the root already attached to parent.
    UserProfileViewUserLabelInfoBinding viewUserLabelInfoBinding=bind(root);
    MethodTracer.o(34471);
    return viewUserLabelInfoBinding;
  }

  @NonNull
  public static UserProfileViewUserLabelInfoBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one ends the block and is reported by its ID.
    MethodTracer.i(34472);
    // Assigned before each lookup, so after any break it holds the ID that failed.
    int id;
    missingId: {
      id = R.id.rtvConstellation;
      // All three children share the RoundTextView type, so only the order of the constructor
      // arguments decides which field gets which view.
      RoundTextView rtvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (rtvConstellation == null) {
        break missingId;
      }

      id = R.id.rtvPersona;
      RoundTextView rtvPersona = ViewBindings.findChildViewById(rootView, id);
      if (rtvPersona == null) {
        break missingId;
      }

      id = R.id.rtvTimbre;
      RoundTextView rtvTimbre = ViewBindings.findChildViewById(rootView, id);
      if (rtvTimbre == null) {
        break missingId;
      }

      // The root is cast only on success; a root that is not a ConstraintLayout raises
      // ClassCastException instead of the missing-view NullPointerException.
      UserProfileViewUserLabelInfoBinding userProfileViewUserLabelInfoBinding=new UserProfileViewUserLabelInfoBinding((ConstraintLayout) rootView,
          rtvConstellation, rtvPersona, rtvTimbre);
      MethodTracer.o(34472);
      return userProfileViewUserLabelInfoBinding;
    }
    // Example: with rtvConstellation present and rtvPersona missing, the second check breaks, the
    // message ends with the resource name for R.id.rtvPersona, and rtvTimbre is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException=new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(34472);
    throw nullPointerException;
  }
}
