/*
 * Fills a GuestGuideContainerView's two bubble fields, mGuestGuideApplySeatBeforeBubble and
 * mGuestGuideApplySeatAfterBubble, from a source view. unbind nulls both and may run only once.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.guide;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public class GuestGuideContainerView_ViewBinding implements Unbinder {
  private GuestGuideContainerView target;

  @UiThread
  public GuestGuideContainerView_ViewBinding(GuestGuideContainerView target) {
    // The container is its own search root.
    this(target, target);
  }

  @UiThread
  public GuestGuideContainerView_ViewBinding(GuestGuideContainerView target, View source) {
    this.target = target;

    // Both lookups cast to the bubble classes and throw when the id is missing or the type
    // differs.
    target.mGuestGuideApplySeatBeforeBubble = Utils.findRequiredViewAsType(source, R.id.guide_apply_seat_before_bubble, "field 'mGuestGuideApplySeatBeforeBubble'", GuestGuideApplySeatBeforeBubble.class);
    target.mGuestGuideApplySeatAfterBubble = Utils.findRequiredViewAsType(source, R.id.guide_apply_seat_after_bubble, "field 'mGuestGuideApplySeatAfterBubble'", GuestGuideApplySeatAfterBubble.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(102924);
    GuestGuideContainerView target = this.target;
    // A repeat unbind throws, since target was cleared on the first call.
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(102924);
      throw illegalStateException;
    }
    this.target = null;

    // No listeners were set, so clearing the two fields is the whole teardown.
    target.mGuestGuideApplySeatBeforeBubble = null;
    target.mGuestGuideApplySeatAfterBubble = null;
    MethodTracer.o(102924);
  }
}
