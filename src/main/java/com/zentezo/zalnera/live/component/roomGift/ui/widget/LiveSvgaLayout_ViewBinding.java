/*
 * Binds three children of a LiveSvgaLayout to its fields: a LiveSvgaImageView, a plain
 * SVGAImageView and the nested gift tip layout, then nulls them on unbind. Lookups are required,
 * so each id must exist under the source view with a matching type, and unbind() throws on a
 * second call.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.svga.widget.LiveSvgaImageView;

public class LiveSvgaLayout_ViewBinding implements Unbinder {
  private LiveSvgaLayout target;

  @UiThread
  public LiveSvgaLayout_ViewBinding(LiveSvgaLayout target) {
    // The layout acts as its own source, so all three ids are looked up among its descendants.
    this(target, target);
  }

  @UiThread
  public LiveSvgaLayout_ViewBinding(LiveSvgaLayout target, View source) {
    this.target = target;

    // The two SVGA views are cast to different classes; swapping their ids in the layout would
    // fail the type check here.
    target.mSvgaImageView = Utils.findRequiredViewAsType(source, R.id.svgaImageView, "field 'mSvgaImageView'", LiveSvgaImageView.class);
    target.mSVGAMount = Utils.findRequiredViewAsType(source, R.id.svga_mount, "field 'mSVGAMount'", SVGAImageView.class);
    // The tip child must itself be a LiveSvgaGiftTipLayout, the class whose own text views are
    // bound separately.
    target.mLayoutTips = Utils.findRequiredViewAsType(source, R.id.gift_Tips, "field 'mLayoutTips'", LiveSvgaGiftTipLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(103061);
    LiveSvgaLayout target = this.target;
    // Null target means unbind() already ran; the trace exit for id 103061 is closed before
    // throwing.
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(103061);
      throw illegalStateException;
    }
    this.target = null;

    target.mSvgaImageView = null;
    target.mSVGAMount = null;
    target.mLayoutTips = null;
    MethodTracer.o(103061);
  }
}
