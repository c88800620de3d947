/*
 * Binds the social_view_vip_sign_in_msg layout, whose top view must be a ConstraintLayout, to a
 * button and a RecyclerView. inflate builds the layout with parent's layout params, optionally
 * adds it to parent, then calls bind. bind looks up the two ids in order and either builds the
 * binding or throws a NullPointerException naming the first id not found. MethodTracer.i and
 * MethodTracer.o bracket each method, including getRoot.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIFontButton;
import com.zalnera.social.R;

public final class SocialViewVipSignInMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PPIFontButton btnSignIn;

  @NonNull
  public final RecyclerView rvSignInAward;

  private SocialViewVipSignInMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull PPIFontButton btnSignIn, @NonNull RecyclerView rvSignInAward) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.rvSignInAward = rvSignInAward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(27680);
    ConstraintLayout root = rootView;
    MethodTracer.o(27680);
    return root;
  }

  @NonNull
  public static SocialViewVipSignInMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27678);
    // Passing false keeps inflate from attaching, so parent only supplies layout params; attaching
    // happens explicitly below, and root is the layout's own top view.
    View root = inflater.inflate(R.layout.social_view_vip_sign_in_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialViewVipSignInMsgBinding bind = bind(root);
    MethodTracer.o(27678);
    return bind;
  }

  @NonNull
  public static SocialViewVipSignInMsgBinding bind(@NonNull View rootView) {
    MethodTracer.i(27679);
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.btnSignIn;
      PPIFontButton btnSignIn = (PPIFontButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.rvSignInAward;
      RecyclerView rvSignInAward = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSignInAward == null) {
        break missingId;
      }

      // The cast ties the root type to the layout: a root that is not a ConstraintLayout throws
      // ClassCastException here, after both child lookups have passed.
      SocialViewVipSignInMsgBinding binding = new SocialViewVipSignInMsgBinding((ConstraintLayout) rootView, btnSignIn, rvSignInAward);
      MethodTracer.o(27679);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27679);
    throw nullPointerException;
  }
}
