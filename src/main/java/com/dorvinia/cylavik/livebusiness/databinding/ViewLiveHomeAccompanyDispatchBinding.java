/*
 * Binds the view_live_home_accompany_dispatch layout, whose root is a FrameLayout, and exposes the
 * root and a FrameLayout child with the root id. The one-argument inflate calls the three-argument
 * inflate with no parent, which inflates the layout, optionally attaches it, and passes the root
 * to bind for the lookup. MethodTracer.i and MethodTracer.o bracket each method with one id, and o
 * also runs before the throw.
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

public final class ViewLiveHomeAccompanyDispatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  private ViewLiveHomeAccompanyDispatchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveHomeAccompanyDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(106610);
    ViewLiveHomeAccompanyDispatchBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(106610);
    return inflate;
  }

  @NonNull
  public static ViewLiveHomeAccompanyDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(106611);
    // attachToRoot is false, so parent only supplies layout params here. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_live_home_accompany_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewLiveHomeAccompanyDispatchBinding bind = bind(root);
    MethodTracer.o(106611);
    return bind;
  }

  @NonNull
  public static ViewLiveHomeAccompanyDispatchBinding bind(@NonNull View rootView) {
    MethodTracer.i(106612);
    // idName holds the binding name of the first required view that is missing.
    int id;
    String idName;
    missingId: {
      id = R.id.root;
      // The missing-view message uses "root", the id's own name, rather than the field name
      // rootLayout.
      idName = "root";
      FrameLayout rootLayout = (FrameLayout) rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout separately from the child lookup, and a root of another
      // type throws ClassCastException.
      ViewLiveHomeAccompanyDispatchBinding binding = new ViewLiveHomeAccompanyDispatchBinding((FrameLayout) rootView, rootLayout);
      MethodTracer.o(106612);
      return binding;
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "
        .concat(idName));
    MethodTracer.o(106612);
    throw nullPointerException;
  }
}
