package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.guide.GuestGuideContainerView;

/**
 * The root view is the guide container itself, so getRoot and getGuideContainer return the same
 * object.
 */
public final class ViewGuestGuideContainerStubBinding implements ViewBinding {
  @NonNull
  private GuestGuideContainerView guideContainer;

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
}
