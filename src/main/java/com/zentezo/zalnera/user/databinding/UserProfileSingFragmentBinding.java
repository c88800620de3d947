/*
 * View binding for a layout whose root is itself a RecyclerView, so rootView and recyclerView
 * refer to one object. The constructor is private, so bind is the only way to build one: it checks
 * for null, casts the view and wraps it.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserProfileSingFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private UserProfileSingFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RecyclerView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(73129);
    RecyclerView view = getRootView();
    MethodTracer.o(73129);
    return view;
  }

  @NonNull
  public static UserProfileSingFragmentBinding bind(@NonNull View rootView) {
    MethodTracer.i(73128);
    // A null view is still checked despite the @NonNull annotation and fails with a
    // NullPointerException naming "rootView", after the tracer exit is recorded.
    if (rootView == null) {
      MethodTracer.o(73128);
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails this cast with a ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    UserProfileSingFragmentBinding tmpValue =  new UserProfileSingFragmentBinding((RecyclerView) rootView, recyclerView);
    MethodTracer.o(73128);
    return tmpValue;
  }

}
