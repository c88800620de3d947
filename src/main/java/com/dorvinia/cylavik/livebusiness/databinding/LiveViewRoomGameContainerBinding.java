/*
 * Wraps the ConstraintLayout root of live_view_room_game_container as a ViewBinding that exposes
 * no child views, only the root through getRoot. Inflation goes from the one-argument inflate to
 * the three-argument one and then to bind, which casts the view and stores it. Each public method
 * opens with MethodTracer.i and closes with MethodTracer.o under one shared number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewRoomGameContainerBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  private LiveViewRoomGameContainerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(92143);
    ConstraintLayout view = rootView;
    MethodTracer.o(92143);
    return view;
  }

  @NonNull
  public static LiveViewRoomGameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(92140);
    LiveViewRoomGameContainerBinding viewBinding = inflate(inflater, null, false);
    MethodTracer.o(92140);
    return viewBinding;
  }

  @NonNull
  public static LiveViewRoomGameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(92141);
    // With attachToRoot false the inflater returns the ConstraintLayout instead of the parent,
    // which is what bind needs for its cast. addView performs the attach only when it is
    // requested.
    View root = inflater.inflate(R.layout.live_view_room_game_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveViewRoomGameContainerBinding viewBinding = LiveViewRoomGameContainerBinding.bind(root);
    MethodTracer.o(92141);
    return viewBinding;
  }

  @NonNull
  public static LiveViewRoomGameContainerBinding bind(@NonNull View rootView) {
    MethodTracer.i(92142);
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      MethodTracer.o(92142);
      throw nullPointerException;
    }

    // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
    LiveViewRoomGameContainerBinding result = new LiveViewRoomGameContainerBinding((ConstraintLayout) rootView);
    MethodTracer.o(92142);
    return result;
  }
}
