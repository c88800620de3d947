/*
 * Binds the two text views of a LiveSvgaGiftTipLayout, the gift tip and the gift count, to its
 * fields and nulls them on unbind. unbind() may run only once per binding, because the target
 * reference it checks is dropped on the first call.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveSvgaGiftTipLayout_ViewBinding implements Unbinder {
  private LiveSvgaGiftTipLayout target;

  @UiThread
  public LiveSvgaGiftTipLayout_ViewBinding(LiveSvgaGiftTipLayout target) {
    // Uses the layout itself as the view root for the lookups below.
    this(target, target);
  }

  @UiThread
  public LiveSvgaGiftTipLayout_ViewBinding(LiveSvgaGiftTipLayout target, View source) {
    this.target = target;

    // Both lookups must find a TextView under these ids, or construction fails naming the field.
    target.mGiftTip = Utils.findRequiredViewAsType(source, R.id.tv_gifttip, "field 'mGiftTip'", TextView.class);
    target.mGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_giftnum, "field 'mGiftNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(27808);
    LiveSvgaGiftTipLayout target = this.target;
    // A second unbind() arrives here with a null target and throws, after closing the trace pair
    // for id 27808.
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(27808);
      throw illegalStateException;
    }
    // Dropped first, so the binding no longer holds the layout once the fields are cleared.
    this.target = null;

    target.mGiftTip = null;
    target.mGiftNum = null;
    MethodTracer.o(27808);
  }
}
