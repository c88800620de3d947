/*
 * Binds a layout whose root is itself a RecyclerView: bind checks the view for null, casts it and
 * stores the same object as both rootView and recyclerView. getRoot hands that object back.
 */
package com.zalnera.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class MusicSingFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private MusicSingFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    MethodTracer.i(43151);
    RecyclerView view = rootView;
    MethodTracer.o(43151);
    return view;
  }

  @NonNull
  public static MusicSingFragmentBinding bind(@NonNull View rootView) {
    MethodTracer.i(43150);
    // The explicit check makes a null argument fail with the message rootView, and MethodTracer.o
    // is still called first.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      MethodTracer.o(43150);
      throw e;
    }

    // The cast throws ClassCastException for any root that is not a RecyclerView; no child lookup
    // is needed because the root is the list.
    RecyclerView recyclerView = (RecyclerView) rootView;

    MusicSingFragmentBinding binding = new MusicSingFragmentBinding((RecyclerView) rootView, recyclerView);
    MethodTracer.o(43150);
    return binding;
  }
}
