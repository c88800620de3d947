/*
 * Binds the search_distribute_room_item layout, whose root is a ConstraintLayout and which has no
 * child view references. Both inflate overloads finish through bind, and every return or throw is
 * preceded by the matching MethodTracer.o call.
 */
package com.zentezo.zalnera.search.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.search.R;

@SuppressWarnings("unused")
public final class SearchDistributeRoomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SearchDistributeRoomItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(90228);
    ConstraintLayout constraintLayout = rootView;
    MethodTracer.o(90228);
    return constraintLayout;
  }

  /**
   * Inflates with no parent, so the root's layout params are not taken from any container.
   */
  @NonNull
  public static SearchDistributeRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(90225);
    SearchDistributeRoomItemBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(90225);
    return inflate;
  }

  @NonNull
  public static SearchDistributeRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(90226);
    // Inflates without attaching, so the parent only supplies layout params, then adds the view by
    // hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.search_distribute_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SearchDistributeRoomItemBinding bind = bind(root);
    MethodTracer.o(90226);
    return bind;
  }

  @NonNull
  public static SearchDistributeRoomItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(90227);
    // Throws on a null root instead of creating a binding around nothing.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      MethodTracer.o(90227);
      throw nullPointerException;
    }

    // The cast throws ClassCastException if the root view is not a ConstraintLayout.
    SearchDistributeRoomItemBinding searchDistributeRoomItemBinding = new SearchDistributeRoomItemBinding((ConstraintLayout) rootView);
    MethodTracer.o(90227);
    return searchDistributeRoomItemBinding;
  }
}
