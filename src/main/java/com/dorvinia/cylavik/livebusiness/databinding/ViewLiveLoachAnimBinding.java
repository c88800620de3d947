/*
 * Exposes a LiveLoachLayout as the root of a view binding: getRoot returns the layout held by
 * getLoachLayout, with the call wrapped in a MethodTracer.i/o pair sharing one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveLoachLayout;

public final class ViewLiveLoachAnimBinding implements ViewBinding {
  private LiveLoachLayout loachLayout;

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22605);
    LiveLoachLayout layout = getLoachLayout();
    MethodTracer.o(22605);
    return layout;
  }

  @NonNull
  public LiveLoachLayout getLoachLayout() {
    return loachLayout;
  }
}
