/*
 * Exposes a VoiceCallMiniGameContainerView as a view binding: getRootView returns the stored
 * widget with its own type, and getRoot hands back the same object typed as a plain View.
 */
package com.zalnera.voicecall.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.voicecall.ui.widgets.VoiceCallMiniGameContainerView;

public final class VoicecallViewstubMiniGameContainerBinding implements ViewBinding {
  private VoiceCallMiniGameContainerView rootView;

  public VoiceCallMiniGameContainerView getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(31225);
    VoiceCallMiniGameContainerView voiceCallMiniGameContainerView = getRootView();
    MethodTracer.o(31225);
    return voiceCallMiniGameContainerView;
  }
}
