/*
 * Holds a LiveCrossRoomPkSeatUserGuideView in a private field and returns it both from
 * getGuideView and, as the root view, from getRoot.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPkSeatUserGuideView;

public final class LiveCrossRoomPkSeatUserGuideLayoutBinding implements ViewBinding {
  @NonNull
  public LiveCrossRoomPkSeatUserGuideView getGuideView() {
    return guideView;
  }

  private LiveCrossRoomPkSeatUserGuideView guideView;

  @Override
  @NonNull
  public View getRoot() {
    // getRoot adds only the paired MethodTracer calls around getGuideView.
    MethodTracer.i(21513);
    LiveCrossRoomPkSeatUserGuideView view = getGuideView();
    MethodTracer.o(21513);
    return view;
  }
}
