/*
 * Binds the view_galaxy layout: a ConstraintLayout root with one plain View centerPoint and six
 * StarView children startView1 to startView6. Callers get an instance from an inflate overload,
 * which inflates the layout and passes its root to bind, or from bind on an existing root. bind
 * resolves the seven children in a fixed order and throws a NullPointerException naming the first
 * missing one, so a returned binding has every field non-null. Each traced method pairs
 * MethodTracer.i and MethodTracer.o under one number on every exit.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.ui.widget.StarView;

public final class ViewGalaxyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view type carrying R.id.centerPoint satisfies the lookup with
   * no cast.
   */
  @NonNull
  public final View centerPoint;

  @NonNull
  public final StarView startView1;

  @NonNull
  public final StarView startView2;

  @NonNull
  public final StarView startView3;

  @NonNull
  public final StarView startView4;

  @NonNull
  public final StarView startView5;

  @NonNull
  public final StarView startView6;

  /**
   * Private, so bind is the only place instances are made; the six StarView fields are set in the
   * same order as their ids.
   */
  private ViewGalaxyBinding(@NonNull ConstraintLayout rootView, @NonNull View centerPoint,
      @NonNull StarView startView1, @NonNull StarView startView2, @NonNull StarView startView3,
      @NonNull StarView startView4, @NonNull StarView startView5, @NonNull StarView startView6) {
    this.rootView = rootView;
    this.centerPoint = centerPoint;
    this.startView1 = startView1;
    this.startView2 = startView2;
    this.startView3 = startView3;
    this.startView4 = startView4;
    this.startView5 = startView5;
    this.startView6 = startView6;
  }

  /**
   * Returns the same object as getRootView, widened to View for the ViewBinding interface.
   */
  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(26359);
    ConstraintLayout root = getRootView();
    MethodTracer.o(26359);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ViewGalaxyBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(26356);
    ViewGalaxyBinding binding = inflate(inflater, null, false);
    MethodTracer.o(26356);
    return binding;
  }

  @NonNull
  public static ViewGalaxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(26357);
    // attachToRoot is always false here so parent only supplies layout params; attaching happens
    // below and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.view_galaxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewGalaxyBinding binding = bind(root);
    MethodTracer.o(26357);
    return binding;
  }

  /**
   * Lookups stop at the first null. For example, with R.id.startView4 missing, centerPoint and
   * startView1 to startView3 are found, startView5 and startView6 are never looked up, and the
   * message ends with "startView4".
   */
  @NonNull
  public static ViewGalaxyBinding bind(@NonNull View rootView) {
    MethodTracer.i(26358);
    // Holds the name of the first required view that is missing, for the error message.
    String idName;
    missingId: {
      idName = "centerPoint";
      View centerPoint = rootView.findViewById(R.id.centerPoint);
      if (centerPoint == null) {
        break missingId;
      }

      idName = "startView1";
      StarView startView1 = rootView.findViewById(R.id.startView1);
      if (startView1 == null) {
        break missingId;
      }

      idName = "startView2";
      StarView startView2 = rootView.findViewById(R.id.startView2);
      if (startView2 == null) {
        break missingId;
      }

      idName = "startView3";
      StarView startView3 = rootView.findViewById(R.id.startView3);
      if (startView3 == null) {
        break missingId;
      }

      idName = "startView4";
      StarView startView4 = rootView.findViewById(R.id.startView4);
      if (startView4 == null) {
        break missingId;
      }

      idName = "startView5";
      StarView startView5 = rootView.findViewById(R.id.startView5);
      if (startView5 == null) {
        break missingId;
      }

      idName = "startView6";
      StarView startView6 = rootView.findViewById(R.id.startView6);
      if (startView6 == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; a root that is not a ConstraintLayout then
      // throws ClassCastException.
      ViewGalaxyBinding binding = new ViewGalaxyBinding((ConstraintLayout) rootView, centerPoint,
          startView1, startView2, startView3, startView4, startView5, startView6);
      MethodTracer.o(26358);
      return binding;
    }
    // Reached only by break, with idName naming the lookup that returned null.
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(idName));
    MethodTracer.o(26358);
    throw exception;
  }
}
