/*
 * Exposes a LiveJoinSeatGuideView as the root of a view binding: getRoot returns the view held by
 * getGuideView, with the call bracketed by a matching MethodTracer.i/o pair.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveJoinSeatGuideView;

public final class ViewLiveJoinSeatGuideStubBinding implements ViewBinding {
  private LiveJoinSeatGuideView guideView;

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22597);
    LiveJoinSeatGuideView view = getGuideView();
    MethodTracer.o(22597);
    return view;
  }

  @NonNull
  public LiveJoinSeatGuideView getGuideView() {
    return guideView;
  }
}
