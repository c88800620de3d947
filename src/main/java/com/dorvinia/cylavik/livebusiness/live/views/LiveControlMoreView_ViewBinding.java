/*
 * Looks up two grid views and a divider view by id in the source hierarchy, assigns them straight
 * into the fields of a LiveControlMoreView, and nulls those fields again on unbind.
 */
package com.dorvinia.cylavik.livebusiness.live.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.ControlMoreGridView;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveControlMoreView_ViewBinding implements Unbinder {
  private LiveControlMoreView target;

  @UiThread
  public LiveControlMoreView_ViewBinding(LiveControlMoreView target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.ive_control_more_grid_view, "field 'mGridView'", ControlMoreGridView.class);
    target.mJockeyGridViw = Utils.findRequiredViewAsType(source, R.id.opration_two_grid_view, "field 'mJockeyGridViw'", ControlMoreGridView.class);
    target.viewJockeyLineView = Utils.findRequiredView(source, R.id.v_line_opration_two_grid_view, "field 'viewJockeyLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveControlMoreView target = this.target;
    // The local copy lets the fields be cleared after this.target is reset; a second unbind finds
    // target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mJockeyGridViw = null;
    target.viewJockeyLineView = null;
  }
}
