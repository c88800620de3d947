/*
 * Binds the three Switch fields of UserVipPrivilegeSwitchActivity to views in its layout and
 * routes each switch's clicks to its click method. Each switch is looked up, cast, kept in a
 * private field for later unbinding, and given a debounced listener. A missing view or a wrong
 * type fails at once, with the description string in the error. unbind nulls the activity's
 * fields, detaches the three listeners, and throws if the bindings were already cleared.
 */
package com.zentezo.zalnera.user.ui.setting.activtity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public class UserVipPrivilegeSwitchActivity_ViewBinding implements Unbinder {
  private UserVipPrivilegeSwitchActivity target;

  private View stateSwitchView;
  private View homeSwitchView;
  private View contributionSwitchView;

  @UiThread
  public UserVipPrivilegeSwitchActivity_ViewBinding(UserVipPrivilegeSwitchActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserVipPrivilegeSwitchActivity_ViewBinding(final UserVipPrivilegeSwitchActivity target, View source) {
    this.target = target;

    View view;
    // The local view is reused for all three lookups; the copy saved in the matching field is what
    // unbind later clears.
    view = Utils.findRequiredView(source, R.id.switch_state_switch_btn, "field 'stateSwitch' and method 'stateSwitchClick'");
    target.stateSwitch = Utils.castView(view, R.id.switch_state_switch_btn, "field 'stateSwitch'", Switch.class);
    stateSwitchView = view;
    // The listener does not stop the Switch from toggling, so the activity reads the new checked
    // state inside stateSwitchClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        MethodTracer.i(91300);
        target.stateSwitchClick();
        MethodTracer.o(91300);
      }
    });
    // A single lookup serves both homeSwitch and enteringHouseClick; both are named in the error
    // description.
    view = Utils.findRequiredView(source, R.id.switch_entering_house_btn, "field 'homeSwitch' and method 'enteringHouseClick'");
    target.homeSwitch = Utils.castView(view, R.id.switch_entering_house_btn, "field 'homeSwitch'", Switch.class);
    homeSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        MethodTracer.i(85225);
        target.enteringHouseClick();
        MethodTracer.o(85225);
      }
    });
    // The last switch follows the same pattern; it is routed to contributionClick.
    view = Utils.findRequiredView(source, R.id.switch_contribution_btn, "field 'contributionSwitch' and method 'contributionClick'");
    target.contributionSwitch = Utils.castView(view, R.id.switch_contribution_btn, "field 'contributionSwitch'", Switch.class);
    contributionSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        MethodTracer.i(91633);
        target.contributionClick();
        MethodTracer.o(91633);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(86500);
    UserVipPrivilegeSwitchActivity target = this.target;
    if (target == null) {
      IllegalStateException e = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(86500);
      throw e;
    }
    // Cleared first, so a repeated unbind fails at the null check instead of touching fields that
    // are already null.
    this.target = null;

    target.stateSwitch = null;
    target.homeSwitch = null;
    target.contributionSwitch = null;

    // Removing the listeners drops the references the anonymous classes hold to the target
    // activity.
    stateSwitchView.setOnClickListener(null);
    stateSwitchView = null;
    homeSwitchView.setOnClickListener(null);
    homeSwitchView = null;
    contributionSwitchView.setOnClickListener(null);
    contributionSwitchView = null;
    MethodTracer.o(86500);
  }
}
