/*
 * Binds the view_live_hit_layout layout, whose root is a LiveHitLayout, and exposes the root and a
 * LiveHitLayout child found by the live_hit_layout id. Inflation flows from the one-argument
 * inflate through the three-argument inflate into bind, which performs the lookup and builds the
 * holder. Each method pairs MethodTracer.i and MethodTracer.o on one id, and it also closes that
 * id before the exception is thrown.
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
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveHitLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveHitLayoutBinding implements ViewBinding {
  @NonNull
  private final LiveHitLayout rootView;

  @NonNull
  public final LiveHitLayout liveHitLayout;

  private ViewLiveHitLayoutBinding(@NonNull LiveHitLayout rootView,
      @NonNull LiveHitLayout liveHitLayout) {
    this.rootView = rootView;
    this.liveHitLayout = liveHitLayout;
  }

  @Override
  @NonNull
  public LiveHitLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveHitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(92378);
    ViewLiveHitLayoutBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(92378);
    return inflate;
  }

  @NonNull
  public static ViewLiveHitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(92379);
    // Passing parent with attachToRoot false gives the root layout params based on parent without
    // attaching it. attachToParent true then calls addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_live_hit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewLiveHitLayoutBinding bind = bind(root);
    MethodTracer.o(92379);
    return bind;
  }

  @NonNull
  public static ViewLiveHitLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(92380);
    // idName holds the binding name of the first required view that is missing.
    int id;
    String idName;
    missingId: {
      id = R.id.live_hit_layout;
      idName = "liveHitLayout";
      // Only a null result routes to the missing-view exception. A view of another class with this
      // id fails the cast instead.
      LiveHitLayout liveHitLayout = (LiveHitLayout) rootView.findViewById(id);
      if (liveHitLayout == null) {
        break missingId;
      }

      ViewLiveHitLayoutBinding binding = new ViewLiveHitLayoutBinding((LiveHitLayout) rootView, liveHitLayout);
      MethodTracer.o(92380);
      return binding;
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "
        .concat(idName));
    MethodTracer.o(92380);
    throw nullPointerException;
  }
}
