/*
 * Binds a layout rooted at a ConstraintLayout to typed references for five required child views: a
 * background View, a ShapeTvTextView, a RecyclerView and two TextViews. Both inflate overloads
 * build the tree from R.layout.view_live_fun_do_like_moment and pass its root to bind. bind looks
 * up each child by ID and throws a NullPointerException naming the first ID it cannot find. Each
 * method calls MethodTracer.i and MethodTracer.o with the same number, and calls o before every
 * return or throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveFunDoLikeMomentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the private rootView, because bind casts the root into both fields;
   * it gives callers public, typed access to the root.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final View momentBackground;

  @NonNull
  public final ShapeTvTextView noneView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to get an instance, and bind only reaches it once every
   * lookup has returned non-null.
   */
  private ViewLiveFunDoLikeMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull View momentBackground,
      @NonNull ShapeTvTextView noneView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tipText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.momentBackground = momentBackground;
    this.noneView = noneView;
    this.recyclerView = recyclerView;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(22549);
    ConstraintLayout root = this.rootView;
    MethodTracer.o(22549);
    return root;
  }

  @NonNull
  public static ViewLiveFunDoLikeMomentBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(22546);
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from a parent.
    ViewLiveFunDoLikeMomentBinding binding = inflate(inflater, null, false);
    MethodTracer.o(22546);
    return binding;
  }

  @NonNull
  public static ViewLiveFunDoLikeMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(22547);
    // Always inflates with attachToParent false. The parent only supplies layout params here, and
    // attaching happens in the separate addView step below when it is requested.
    View root = inflater.inflate(R.layout.view_live_fun_do_like_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewLiveFunDoLikeMomentBinding binding = bind(root);
    MethodTracer.o(22547);
    return binding;
  }

  @NonNull
  public static ViewLiveFunDoLikeMomentBinding bind(@NonNull View rootView) {
    MethodTracer.i(22548);
    int id;
    // A failed lookup breaks out of this block while id still holds the ID just searched, so the
    // code after the block can report which view was absent.
    missingId: {
      // The cast is unchecked: a root that is not a ConstraintLayout throws ClassCastException
      // before any child lookup runs.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.fun_do_like_moment_background;
      View momentBackground = ViewBindings.findChildViewById(rootView, id);
      if (momentBackground == null) {
        break missingId;
      }

      id = R.id.live_fun_do_like_moment_none;
      ShapeTvTextView noneView = ViewBindings.findChildViewById(rootView, id);
      if (noneView == null) {
        break missingId;
      }

      id = R.id.live_fun_do_like_moment_recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.live_fun_do_like_moment_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.live_fun_do_like_moment_tittle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      ViewLiveFunDoLikeMomentBinding binding = new ViewLiveFunDoLikeMomentBinding((ConstraintLayout) rootView,
          rootContainer, momentBackground, noneView, recyclerView, tipText, titleText);
      MethodTracer.o(22548);
      return binding;
    }
    // For example, if the RecyclerView lookup fails, id is
    // R.id.live_fun_do_like_moment_recyclerView, and the message ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22548);
    throw exception;
  }
}
