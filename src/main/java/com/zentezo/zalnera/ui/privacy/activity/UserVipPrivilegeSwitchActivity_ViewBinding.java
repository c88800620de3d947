/*
 * Binds the three Switch views of UserVipPrivilegeSwitchActivity to its fields and routes their
 * clicks to the matching click methods. Each switch is looked up once, cast to Switch, stored on
 * the activity and kept here so that unbind can later remove its listener. Clicks go through
 * debouncing listeners and are wrapped in instrumentation enter and exit calls. The constructor
 * runs on the UI thread before the activity uses the switches, and unbind clears them all and
 * throws if it runs a second time.
 */
package com.zentezo.zalnera.ui.privacy.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.zalnera.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class UserVipPrivilegeSwitchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and unbind's null check uses it to detect a second call.
     */
    private UserVipPrivilegeSwitchActivity target;
    private View stateSwitchView;
    private View homeSwitchView;
    private View contributionSwitchView;

    @UiThread
    public UserVipPrivilegeSwitchActivity_ViewBinding(final UserVipPrivilegeSwitchActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing from the source view, and castView throws
        // when the view is not a Switch. The quoted text names the field and method in those
        // errors.
        View view = Utils.findRequiredView(source, R.id.switch_state_switch_btn, "field 'stateSwitch' and method 'stateSwitchClick'");
        target.stateSwitch = (Switch) Utils.castView(view, R.id.switch_state_switch_btn, "field 'stateSwitch'", Switch.class);
        this.stateSwitchView = view;
        // The listener calls the activity through the final target captured by the constructor,
        // not through this.target. Clearing the field alone would not stop clicks, which is why
        // unbind also removes the listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.stateSwitchClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.switch_entering_house_btn, "field 'homeSwitch' and method 'enteringHouseClick'");
        target.homeSwitch = (Switch) Utils.castView(view2, R.id.switch_entering_house_btn, "field 'homeSwitch'", Switch.class);
        this.homeSwitchView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.enteringHouseClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.switch_contribution_btn, "field 'contributionSwitch' and method 'contributionClick'");
        target.contributionSwitch = (Switch) Utils.castView(view3, R.id.switch_contribution_btn, "field 'contributionSwitch'", Switch.class);
        this.contributionSwitchView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.contributionClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserVipPrivilegeSwitchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.stateSwitch = null;
        target.homeSwitch = null;
        target.contributionSwitch = null;
        // Detaching the listeners lets each view release its anonymous listener, which holds the
        // activity.
        this.stateSwitchView.setOnClickListener(null);
        this.stateSwitchView = null;
        this.homeSwitchView.setOnClickListener(null);
        this.homeSwitchView = null;
        this.contributionSwitchView.setOnClickListener(null);
        this.contributionSwitchView = null;
    }
}
