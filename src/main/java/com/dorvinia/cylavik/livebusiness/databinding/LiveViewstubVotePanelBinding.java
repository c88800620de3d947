/*
 * Wraps a FrameLayout root with no bound children; bind checks and casts the view, and getRoot
 * returns it between matching tracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Its FrameLayout root is set once by bind().
 */
public final class LiveViewstubVotePanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LiveViewstubVotePanelBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22433);
    FrameLayout frameLayout = getRootLayout();
  MethodTracer.o(22433);
    return frameLayout;

  }

  @NonNull
  public static LiveViewstubVotePanelBinding bind(@NonNull View rootView) {
    // A null view gives a NullPointerException with message rootView; a view that is not a
    // FrameLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LiveViewstubVotePanelBinding((FrameLayout) rootView);
  }
}
