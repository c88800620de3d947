/*
 * Wraps a layout whose root view is itself the guest guide container, so bind needs no child
 * lookups. bind rejects null and casts the given view. getRoot returns the container through
 * getGuideContainer, bracketed by MethodTracer.i and MethodTracer.o.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.guide.GuestGuideContainerView;

public final class ViewGuestGuideContainerStubBinding implements ViewBinding {
  @NonNull
  private final GuestGuideContainerView guideContainer;

  private ViewGuestGuideContainerStubBinding(@NonNull GuestGuideContainerView guideContainer) {
    this.guideContainer = guideContainer;
  }

  @NonNull
  public GuestGuideContainerView getGuideContainer() {
    return guideContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22485);
    GuestGuideContainerView guestGuideContainerView = getGuideContainer();
    MethodTracer.o(22485);
    return guestGuideContainerView;
  }

  @NonNull
  public static ViewGuestGuideContainerStubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if rootView is any view type other than
    // GuestGuideContainerView.
    return new ViewGuestGuideContainerStubBinding((GuestGuideContainerView) rootView);
  }
}
