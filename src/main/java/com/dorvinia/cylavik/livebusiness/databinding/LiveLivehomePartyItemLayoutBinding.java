/*
 * Makes a LiveHomePartyItemView the root of this binding: getRoot returns whatever
 * getPartyItemView returns, with MethodTracer entry and exit calls around it, so callers may use
 * either method to reach the same view.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomePartyItemView;

public final class LiveLivehomePartyItemLayoutBinding implements ViewBinding {
  @NonNull
  private LiveHomePartyItemView partyItemView;

  /**
   * Gets the partyItemView root.
   */
  @NonNull
  public LiveHomePartyItemView getPartyItemView() {
    return partyItemView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(21938);
    LiveHomePartyItemView _result = getPartyItemView();
    MethodTracer.o(21938);
    return _result;
  }
}
