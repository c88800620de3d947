/*
 * Binds a layout that has no child references, only a root that must be a
 * RefreshLoadRecyclerLayout. Both inflate overloads end in bind, which rejects a null root and
 * casts it. Callers then reach the list through getRootLayout, or through getRoot for the generic
 * ViewBinding view.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewstubGameMainItemRfListBinding implements ViewBinding {
  @NonNull
  private final RefreshLoadRecyclerLayout root;

  /**
   * The only state; it is set once by bind.
   */
  private ViewstubGameMainItemRfListBinding(@NonNull RefreshLoadRecyclerLayout root) {
    this.root = root;
  }

  /**
   * Delegates to getRootLayout, so both getters return the same object.
   */
  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(110095);
    RefreshLoadRecyclerLayout layout = getRootLayout();
    MethodTracer.o(110095);
    return layout;
  }

  @NonNull
  public RefreshLoadRecyclerLayout getRootLayout() {
    return this.root;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static ViewstubGameMainItemRfListBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(110092);
    ViewstubGameMainItemRfListBinding binding = inflate(inflater, (ViewGroup) null, false);
    MethodTracer.o(110092);
    return binding;
  }

  /**
   * The inflater never attaches, so a parent only supplies layout params.
   */
  @NonNull
  public static ViewstubGameMainItemRfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(110093);
    View root = inflater.inflate(R.layout.viewstub_game_main_item_rf_list, parent, false);
    // Attaching by hand keeps root as the inflated list view, which bind must cast; attachToParent
    // true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }

    ViewstubGameMainItemRfListBinding binding = bind(root);
    MethodTracer.o(110093);
    return binding;
  }

  /**
   * With no children to look up, the only failures are a null root or a root of another type.
   */
  @NonNull
  public static ViewstubGameMainItemRfListBinding bind(@NonNull View rootView) {
    MethodTracer.i(110094);
    // A null root fails with the message rootView instead of producing a binding that holds null.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      MethodTracer.o(110094);
      throw exception;
    } else {
      // The cast throws ClassCastException when rootView is not a RefreshLoadRecyclerLayout.
      ViewstubGameMainItemRfListBinding binding = new ViewstubGameMainItemRfListBinding((RefreshLoadRecyclerLayout)rootView);
      MethodTracer.o(110094);
      return binding;
    }
  }
}
