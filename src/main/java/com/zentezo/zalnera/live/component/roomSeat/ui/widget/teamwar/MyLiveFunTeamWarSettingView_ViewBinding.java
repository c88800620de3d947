/*
 * Attaches a team-war settings view to six child views found by id under a source view. Three of
 * them are clickable: two time controls that both call OnTimeClick, and a confirm control that
 * calls onConfirm. Each of the three is wrapped in a debouncing listener. The clickable views are
 * also kept in fields of the binding, so unbind can detach their listeners after it has cleared
 * the target and its fields. Any unbind after the first throws.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.teamwar;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class MyLiveFunTeamWarSettingView_ViewBinding implements Unbinder {
  private MyLiveFunTeamWarSettingView target;

  /**
   * The next three fields hold the clickable views in the order they are bound; each is null after
   * unbind.
   */
  private View timeView;

  private View timeOprView;

  private View confirmView;

  @UiThread
  public MyLiveFunTeamWarSettingView_ViewBinding(MyLiveFunTeamWarSettingView target) {
    this(target, target);
  }

  @UiThread
  public MyLiveFunTeamWarSettingView_ViewBinding(final MyLiveFunTeamWarSettingView target,
      View source) {
    this.target = target;

    // One local variable is reused for each clickable lookup; it is overwritten only after its
    // listener has been set and its field stored.
    View view;
    view = Utils.findRequiredView(source, R.id.team_war_time, "field 'mTeamWarTime' and method 'OnTimeClick'");
    target.mTeamWarTime = Utils.castView(view, R.id.team_war_time, "field 'mTeamWarTime'", ShapeTvTextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(102073);
        target.OnTimeClick();
        MethodTracer.o(102073);
      }
    });
    // A second control with its own id triggers the same time handler as the one above, so a click
    // on either one does the same thing.
    view = Utils.findRequiredView(source, R.id.team_war_time_opr, "field 'mTeamWarTimeOpr' and method 'OnTimeClick'");
    target.mTeamWarTimeOpr = Utils.castView(view, R.id.team_war_time_opr, "field 'mTeamWarTimeOpr'", ShapeTextView.class);
    timeOprView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(103794);
        target.OnTimeClick();
        MethodTracer.o(103794);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_war_confirm, "field 'mTeamWarConfirm' and method 'onConfirm'");
    target.mTeamWarConfirm = Utils.castView(view, R.id.team_war_confirm, "field 'mTeamWarConfirm'", ShapeTextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(106247);
        target.onConfirm();
        MethodTracer.o(106247);
      }
    });
    // These three are display-only, so no listener or binding-side field is needed.
    target.mTeamWarDelayTime = Utils.findRequiredViewAsType(source, R.id.team_war_delay_time, "field 'mTeamWarDelayTime'", TextView.class);
    target.mTeamWarSubTip = Utils.findRequiredViewAsType(source, R.id.team_war_sub_tip, "field 'mTeamWarSubTip'", TextView.class);
    target.mTeamWarShowTime = Utils.findRequiredViewAsType(source, R.id.team_war_show_time, "field 'mTeamWarShowTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(105211);
    MyLiveFunTeamWarSettingView target = this.target;
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(105211);
      throw illegalStateException;
    }
    this.target = null;

    target.mTeamWarTime = null;
    target.mTeamWarTimeOpr = null;
    target.mTeamWarConfirm = null;
    target.mTeamWarDelayTime = null;
    target.mTeamWarSubTip = null;
    target.mTeamWarShowTime = null;

    // Listeners are removed only after the target is nulled; the binding's own fields still hold
    // the views, so the order is safe.
    timeView.setOnClickListener(null);
    timeView = null;
    timeOprView.setOnClickListener(null);
    timeOprView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    MethodTracer.o(105211);
  }
}
