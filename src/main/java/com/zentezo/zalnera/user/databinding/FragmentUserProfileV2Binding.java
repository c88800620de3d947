/*
 * Wraps the fragment_user_profile_v2 layout, rooted in a ConstraintLayout, around its single
 * RecyclerView. The inflate overloads create the view tree and defer to bind. Bind is the only
 * path into the private constructor and throws rather than return a binding without rvUserProfile.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class FragmentUserProfileV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvUserProfile;

  private FragmentUserProfileV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvUserProfile) {
    this.rootView = rootView;
    this.rvUserProfile = rvUserProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The root stays detached and, with no parent,
   * gets no layout params from its XML layout_* attributes.
   */
  @NonNull
  public static FragmentUserProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(92551);
    FragmentUserProfileV2Binding fragmentUserProfileV2Binding = FragmentUserProfileV2Binding.inflate(inflater, null, false);
    MethodTracer.o(92551);
    return fragmentUserProfileV2Binding;
  }

  @NonNull
  public static FragmentUserProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(92552);
    // Attaching is done by hand after inflation, so the parent only lends layout params here.
    // Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_profile_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentUserProfileV2Binding fragmentUserProfileV2Binding = FragmentUserProfileV2Binding.bind(root);
    MethodTracer.o(92552);
    return fragmentUserProfileV2Binding;
  }

  @NonNull
  public static FragmentUserProfileV2Binding bind(@NonNull View rootView) {
    MethodTracer.i(92553);
    int id;
    // The labeled block lets the missing-view case skip the return and land on the throw, whose
    // message names rvUserProfile.
    missingId: {
      id = R.id.rvUserProfile;
      RecyclerView rvUserProfile = rootView.findViewById(id);
      if (rvUserProfile == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      FragmentUserProfileV2Binding fragmentUserProfileV2Binding = new FragmentUserProfileV2Binding((ConstraintLayout) rootView, rvUserProfile);
      MethodTracer.o(92553);
      return fragmentUserProfileV2Binding;
    }
    NullPointerException nPE = new NullPointerException("Missing required view with ID: ".concat("rvUserProfile"));
    MethodTracer.o(92553);
    throw nPE;
  }
}
