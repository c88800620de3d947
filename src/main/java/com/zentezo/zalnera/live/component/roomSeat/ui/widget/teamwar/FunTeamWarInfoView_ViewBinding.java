/*
 * Attaches a team-war info view to seven child views found by resource id under a source view. It
 * stores a level label, a charm label and a progress bar for each of the left and right sides,
 * plus a time label, in fields of the target. The first unbind call clears the target and all
 * seven fields, and any later call throws.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.teamwar;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public class FunTeamWarInfoView_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as spent.
   */
  private FunTeamWarInfoView target;

  @UiThread
  public FunTeamWarInfoView_ViewBinding(FunTeamWarInfoView target) {
    // The target is itself a View, so its own tree is searched for the children.
    this(target, target);
  }

  @UiThread
  public FunTeamWarInfoView_ViewBinding(FunTeamWarInfoView target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, and the quoted field
    // name is used in that error message.
    target.mWarInfoLevelLeft = Utils.findRequiredViewAsType(source, R.id.war_info_left_level, "field 'mWarInfoLevelLeft'", TextView.class);
    target.mWarInfocharmLeft = Utils.findRequiredViewAsType(source, R.id.war_info_left_charm, "field 'mWarInfocharmLeft'", TextView.class);
    target.mWarInfoprogressbarLeft = Utils.findRequiredViewAsType(source, R.id.war_info_left_progressbar, "field 'mWarInfoprogressbarLeft'", ProgressBar.class);
    target.mWarInfoLevelRight = Utils.findRequiredViewAsType(source, R.id.war_info_right_level, "field 'mWarInfoLevelRight'", TextView.class);
    target.mWarInfocharmRight = Utils.findRequiredViewAsType(source, R.id.war_info_right_charm, "field 'mWarInfocharmRight'", TextView.class);
    target.mWarInfoprogressbarRight = Utils.findRequiredViewAsType(source, R.id.war_info_right_progressbar, "field 'mWarInfoprogressbarRight'", ProgressBar.class);
    target.mWarInfoTime = Utils.findRequiredViewAsType(source, R.id.war_info_time, "field 'mWarInfoTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(109591);
    FunTeamWarInfoView target = this.target;
    // A repeated unbind throws instead of doing nothing. The tracer exit is recorded before the
    // throw so that entry and exit calls stay paired.
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(109591);
      throw illegalStateException;
    }
    this.target = null;

    target.mWarInfoLevelLeft = null;
    target.mWarInfocharmLeft = null;
    target.mWarInfoprogressbarLeft = null;
    target.mWarInfoLevelRight = null;
    target.mWarInfocharmRight = null;
    target.mWarInfoprogressbarRight = null;
    target.mWarInfoTime = null;
    MethodTracer.o(109591);
  }
}
