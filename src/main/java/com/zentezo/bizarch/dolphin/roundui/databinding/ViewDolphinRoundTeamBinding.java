/*
 * Binds the single required FrameLayout avatar container of the round team layout to a typed final
 * field. inflate attaches the layout to a caller-supplied parent and then binds against that same
 * parent, so the parent is what getRoot returns. bind either finds the container or throws a
 * NullPointerException naming the missing id.
 */
package com.zentezo.bizarch.dolphin.roundui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.bizarch.dolphin.roundui.R;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewDolphinRoundTeamBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout avatarsContainer;

  /**
   * Called only from bind after the container lookup returned non-null, so avatarsContainer is
   * never null.
   */
  private ViewDolphinRoundTeamBinding(@NonNull View rootView,
      @NonNull FrameLayout avatarsContainer) {
    this.rootView = rootView;
    this.avatarsContainer = avatarsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDolphinRoundTeamBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(84101);
    // The annotation does not stop a null parent at runtime, so it is rejected here. The tracer
    // exit is called before the throw to keep it paired with the entry.
    if (parent == null) {
          NullPointerException nullPointerException = new NullPointerException("parent");
          MethodTracer.o(84101);
          throw nullPointerException;
      }
    // Passing parent attaches the inflated views to it; bind(parent) on the next line depends on
    // that.
    inflater.inflate(R.layout.view_dolphin_round_team, parent);
    ViewDolphinRoundTeamBinding viewDolphinRoundTeamBinding = bind(parent);
    MethodTracer.o(84101);
    return viewDolphinRoundTeamBinding;
  }

  @NonNull
  public static ViewDolphinRoundTeamBinding bind(@NonNull View rootView) {
    MethodTracer.i(84102);
    // The lookup keeps its id so a missing view can be reported.
    int id;
    missingId: {
      // A view under this id that is not a FrameLayout throws a ClassCastException at this
      // assignment instead of reaching the error path.
      id = R.id.flAvatarsContainer;
      FrameLayout avatarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarsContainer == null) {
        break missingId;
      }

      {
          ViewDolphinRoundTeamBinding viewDolphinRoundTeamBinding = new ViewDolphinRoundTeamBinding(rootView, avatarsContainer);
          MethodTracer.o(84102);
          return viewDolphinRoundTeamBinding;
      }
    }
    // The only way here is the break above, so id is always R.id.flAvatarsContainer and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(84102);
    throw nullPointerException;
  }
}
