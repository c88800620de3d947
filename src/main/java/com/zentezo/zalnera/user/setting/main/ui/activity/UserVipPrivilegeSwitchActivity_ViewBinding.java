/*
 * Connects the VIP privilege screen's three Switch views to its activity. Each switch is found
 * under the root, stored in an activity field, and given a debounced click listener that calls
 * that switch's handler. unbind reverses every step, and it throws if called a second time.
 */
package com.zentezo.zalnera.user.setting.main.ui.activity;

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
        // Looks up views under the decor view, which needs the activity's content to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserVipPrivilegeSwitchActivity_ViewBinding(final UserVipPrivilegeSwitchActivity target, View source) {
        this.target = target;

        // findRequiredView throws with the quoted description if the id is absent. castView throws
        // the same way if the view is not a Switch, so a layout edit fails fast here.
        View view = Utils.findRequiredView(source, R.id.switch_state_switch_btn, "field 'stateSwitch' and method 'stateSwitchClick'");
        target.stateSwitch = Utils.castView(view, R.id.switch_state_switch_btn, "field 'stateSwitch'", Switch.class);
        this.stateSwitchView = view;
        // By the time the handler runs, the Switch has already toggled, because CompoundButton
        // flips its checked state before calling the click listener. A second tap that arrives
        // before the first is handled is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                MethodTracer.i(77210);
                target.stateSwitchClick();
                MethodTracer.o(77210);
            }
        });
        // The local view variable is reused for each switch. The copy saved into a field just
        // before it is reassigned is what unbind later uses.
        view = Utils.findRequiredView(source, R.id.switch_entering_house_btn, "field 'homeSwitch' and method 'enteringHouseClick'");
        target.homeSwitch = Utils.castView(view, R.id.switch_entering_house_btn, "field 'homeSwitch'", Switch.class);
        this.homeSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                MethodTracer.i(76357);
                target.enteringHouseClick();
                MethodTracer.o(76357);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_contribution_btn, "field 'contributionSwitch' and method 'contributionClick'");
        target.contributionSwitch = Utils.castView(view, R.id.switch_contribution_btn, "field 'contributionSwitch'", Switch.class);
        this.contributionSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                MethodTracer.i(86512);
                target.contributionClick();
                MethodTracer.o(86512);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(74324);
        // A null target means the bindings were already cleared. The trace exit call comes before
        // the throw so it matches the entry call.
        UserVipPrivilegeSwitchActivity userVipPrivilegeSwitchActivity = this.target;
        if (userVipPrivilegeSwitchActivity == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(74324);
            throw illegalStateException;
        }
        // Clearing target first makes any repeat unbind fail at the check above.
        this.target = null;
        userVipPrivilegeSwitchActivity.stateSwitch = null;
        userVipPrivilegeSwitchActivity.homeSwitch = null;
        userVipPrivilegeSwitchActivity.contributionSwitch = null;
        // Each listener captures the activity. Removing it before dropping the view reference
        // stops the switch from keeping the activity reachable.
        this.stateSwitchView.setOnClickListener(null);
        this.stateSwitchView = null;
        this.homeSwitchView.setOnClickListener(null);
        this.homeSwitchView = null;
        this.contributionSwitchView.setOnClickListener(null);
        this.contributionSwitchView = null;
        MethodTracer.o(74324);
    }
}
