/*
 * Binds the fragment_room_service_list layout. inflate creates the views and calls bind, which
 * finds a RecyclerView and a ShapeTvTextView by ID and wraps them with the RelativeLayout root in
 * a new instance. If either child is missing, bind throws a NullPointerException naming its ID,
 * and no instance is created.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class FragmentRoomServiceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeTvTextView addServiceButton;

  private FragmentRoomServiceListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ShapeTvTextView addServiceButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.addServiceButton = addServiceButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    MethodTracer.i(94284);
    RelativeLayout relativeLayout = rootView;
    MethodTracer.o(94284);
    return relativeLayout;
  }

  @NonNull
  public static FragmentRoomServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, without layout params from a
    // container.
    MethodTracer.i(94281);
    FragmentRoomServiceListBinding fragmentRoomServiceListBinding = inflate(inflater, null, false);
    MethodTracer.o(94281);
    return fragmentRoomServiceListBinding;
  }

  @NonNull
  public static FragmentRoomServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(94282);
    // The inflater never attaches; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_room_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentRoomServiceListBinding fragmentRoomServiceListBinding = bind(root);
    MethodTracer.o(94282);
    return fragmentRoomServiceListBinding;
  }

  @NonNull
  public static FragmentRoomServiceListBinding bind(@NonNull View rootView) {
    MethodTracer.i(94283);
    // Each lookup records its view's name first, so a break reports the missing one.
    String missingId;
    missingId: {
      missingId = "recyclerview";
      // The ID here is all lowercase, recyclerview, unlike the field name, and that lowercase form
      // is what a failure message shows.
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvAddServiceButton";
      ShapeTvTextView addServiceButton = rootView.findViewById(R.id.tvAddServiceButton);
      if (addServiceButton == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other type throws ClassCastException after both
      // lookups succeed.
      FragmentRoomServiceListBinding fragmentRoomServiceListBinding = new FragmentRoomServiceListBinding(
          (RelativeLayout) rootView, recyclerView, addServiceButton);
      MethodTracer.o(94283);
      return fragmentRoomServiceListBinding;
    }
    // With both views absent, the message names recyclerview, because it is checked first and the
    // block stops there.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(94283);
    throw nullPointerException;
  }
}
