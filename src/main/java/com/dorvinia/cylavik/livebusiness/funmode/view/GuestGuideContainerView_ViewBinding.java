/*
 * Fills GuestGuideContainerView's two bubble fields by id from the source view and clears them
 * again on unbind. Each lookup fails at once if its id is missing or the view has the wrong type.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.livebusiness.R;

public class GuestGuideContainerView_ViewBinding implements Unbinder {
  private GuestGuideContainerView target;

  @UiThread
  public GuestGuideContainerView_ViewBinding(GuestGuideContainerView target, View source) {
    this.target = target;

    target.mGuestGuideApplySeatBeforeBubble = Utils.findRequiredViewAsType(source, R.id.guide_apply_seat_before_bubble, "field 'mGuestGuideApplySeatBeforeBubble'", GuestGuideApplySeatBeforeBubble.class);
    target.mGuestGuideApplySeatAfterBubble = Utils.findRequiredViewAsType(source, R.id.guide_apply_seat_after_bubble, "field 'mGuestGuideApplySeatAfterBubble'", GuestGuideApplySeatAfterBubble.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestGuideContainerView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the container's references to both bubbles.
    target.mGuestGuideApplySeatBeforeBubble = null;
    target.mGuestGuideApplySeatAfterBubble = null;
  }
}
