/*
 * Binds the live_vb_room_sing_stage_container layout, a FrameLayout root with one FrameLayout
 * child, to typed fields. The parentless inflate calls the three-argument inflate, which inflates
 * detached, adds the view to the parent when asked and hands it to bind; bind finds the single
 * child or throws a NullPointerException naming it.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveVbRoomSingStageContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout roomSingStageView;

  private LiveVbRoomSingStageContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout roomSingStageView) {
    this.rootView = rootView;
    this.roomSingStageView = roomSingStageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVbRoomSingStageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(89583);
    // A null parent with false leaves the root detached and without layout params derived from a
    // parent.
    LiveVbRoomSingStageContainerBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(89583);
    return inflate;
  }

  @NonNull
  public static LiveVbRoomSingStageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(89584);
    // The parent is never attached by inflate itself; if attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.live_vb_room_sing_stage_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveVbRoomSingStageContainerBinding inflate = bind(root);
    MethodTracer.o(89584);
    return inflate;
  }

  @NonNull
  public static LiveVbRoomSingStageContainerBinding bind(@NonNull View rootView) {
    MethodTracer.i(89585);
    int id;
    // With one view to find, no name variable is kept: the only way to leave this block early is a
    // missing roomSingStageView, so the message below names it directly.
    missingId: {
      id = R.id.roomSingStageView;
      FrameLayout roomSingStageView = rootView.findViewById(id);
      if (roomSingStageView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or the cast throws ClassCastException.
      LiveVbRoomSingStageContainerBinding binding = new LiveVbRoomSingStageContainerBinding((FrameLayout) rootView, roomSingStageView);
      MethodTracer.o(89585);
      return binding;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat("roomSingStageView"));
    MethodTracer.o(89585);
    throw exception;
  }
}
