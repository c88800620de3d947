/*
 * Fills the two ControlMoreGridView fields of a LiveCarouseRoomControlMoreView from an inflated
 * source view, and clears them again. The constructor looks up each id and casts it, and
 * ButterKnife throws if a view is missing or has the wrong type. unbind nulls both fields and
 * works only once.
 */
package com.dorvinia.cylavik.livebusiness.live.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.ControlMoreGridView;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveCarouseRoomControlMoreView_ViewBinding implements Unbinder {
  private LiveCarouseRoomControlMoreView target;

  @UiThread
  public LiveCarouseRoomControlMoreView_ViewBinding(LiveCarouseRoomControlMoreView target,
      View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.ive_control_more_grid_view, "field 'mGridView'", ControlMoreGridView.class);
    target.mOprationTwoGridView = Utils.findRequiredViewAsType(source, R.id.opration_two_grid_view, "field 'mOprationTwoGridView'", ControlMoreGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCarouseRoomControlMoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind call fails the null
    // check above and throws instead of running twice.
    this.target = null;

    target.mGridView = null;
    target.mOprationTwoGridView = null;
  }
}
