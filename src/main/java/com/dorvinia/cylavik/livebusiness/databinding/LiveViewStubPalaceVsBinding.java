/*
 * Binds live_view_stub_palace_vs, whose root is a LiveGamePalaceVsView, and exposes both that root
 * and a LiveGamePalaceVsView found by the palaceVsView ID. inflate leads to bind, which looks the
 * view up and throws a NullPointerException naming the ID when it is absent. Otherwise bind casts
 * the root and stores both references. Each public method wraps its work in a MethodTracer.i and
 * MethodTracer.o pair with one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveGamePalaceVsView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewStubPalaceVsBinding implements ViewBinding {

  @NonNull
  private final LiveGamePalaceVsView rootView;

  @NonNull
  public final LiveGamePalaceVsView palaceVsView;

  private LiveViewStubPalaceVsBinding(@NonNull LiveGamePalaceVsView rootView,
      @NonNull LiveGamePalaceVsView palaceVsView) {
    this.rootView = rootView;
    this.palaceVsView = palaceVsView;
  }

  @Override
  @NonNull
  public LiveGamePalaceVsView getRoot() {
    MethodTracer.i(104117);
    LiveGamePalaceVsView view = rootView;
    MethodTracer.o(104117);
    return view;
  }

  @NonNull
  public static LiveViewStubPalaceVsBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(104114);
    LiveViewStubPalaceVsBinding viewBinding = inflate(inflater, null, false);
    MethodTracer.o(104114);
    return viewBinding;
  }

  @NonNull
  public static LiveViewStubPalaceVsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(104115);
    // false keeps the returned view as the inflated root rather than the parent, so the cast in
    // bind sees a LiveGamePalaceVsView.
    View root = inflater.inflate(R.layout.live_view_stub_palace_vs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveViewStubPalaceVsBinding viewBinding = LiveViewStubPalaceVsBinding.bind(root);
    MethodTracer.o(104115);
    return viewBinding;
  }

  @NonNull
  public static LiveViewStubPalaceVsBinding bind(@NonNull View rootView) {
    MethodTracer.i(104116);
    // findViewById also matches the view it is called on, so if the root itself carries this ID,
    // palaceVsView and rootView end up as the same object.
    LiveGamePalaceVsView palaceVsView = (LiveGamePalaceVsView) rootView.findViewById(R.id.palaceVsView);
    if (palaceVsView == null) {
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("palaceVsView"));
      MethodTracer.o(104116);
      throw nullPointerException;
    }

    LiveViewStubPalaceVsBinding result = new LiveViewStubPalaceVsBinding((LiveGamePalaceVsView) rootView,
        palaceVsView);
    MethodTracer.o(104116);
    return result;
  }
}
