/*
 * Shows and edits three VIP privilege switches, with switch type 1 for the state switch, 2 for
 * entering-house and 3 for contribution. initData creates the presenter and asks it for the
 * current settings, and showPrivacy, the view callback for that data, sets each switch from the
 * list. A tap sends the switch's new checked state through the presenter as a fresh
 * VipPrivilegeSwitch. On failure showUpdateError inverts that switch, and onCobubEvent reports a
 * switch's state to EventReporter. The lifecycle overrides only add tracing hooks around the
 * superclass calls.
 */
package com.zentezo.zalnera.ui.privacy.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentezo.zalnera.R;
import com.zentezo.zalnera.models.beans.VipPrivilegeSwitch;
import com.zentezo.zalnera.presenters.privacy.UserVipPrivilegePresenter;
import com.zentezo.zalnera.component.AbstractComponent;
import com.zentezo.zalnera.component.privacy.PrivacyPrivilegeComponent;
import com.zentezo.zalnera.ui.base.AbstractZalneRaActivity;
import com.zentezo.zalnera.ui.base.TitleBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.List;

@NBSInstrumented
public class UserVipPrivilegeSwitchActivity extends AbstractZalneRaActivity implements PrivacyPrivilegeComponent.IView {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.switch_contribution_btn)
    public Switch contributionSwitch;
    @BindView(R.id.switch_entering_house_btn)
    public Switch homeSwitch;
    /**
     * Null until initData runs, so getPresenter returns null if it is called earlier.
     */
    private UserVipPrivilegePresenter presenter;
    @BindView(R.id.switch_state_switch_btn)
    public Switch stateSwitch;

    @Override
    protected TitleBar createTitleBar(TitleBar.Builder builder) {
        return builder.setTitle(getResources().getString(R.string.user_vip_privilege_switch_entry)).build(this);
    }

    @Override
    protected AbstractComponent.IPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_vip_privilege_switch;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter must exist before the fetch call, and until fetched values are applied the
        // switches keep their layout defaults.
        this.presenter = new UserVipPrivilegePresenter(this);
        this.presenter.getUserVipPrivilegeSwitch();
    }

    @Override
    public void showPrivacy(List<VipPrivilegeSwitch> list) {
        // An empty list leaves every switch unchanged, and a null list throws NullPointerException
        // here.
        for (VipPrivilegeSwitch privacyPrivilegeSwitch : list) {
            Logz.d("StructLZPPVipPrivilegeSwitch switchType:%s, switchOpen:%s", Integer.valueOf(privacyPrivilegeSwitch.switchType), Boolean.valueOf(privacyPrivilegeSwitch.switchOpen));
            applySwitch(privacyPrivilegeSwitch);
        }
    }

    // a failed update flips the switch back to its previous state
    @Override
    public void showUpdateError(int switchType) {
        // checked ends as the opposite of the switch's current state: if the user just turned a
        // switch on, isChecked is true, checked stays false, and the switch is set off again. A
        // type outside 1 to 3 changes nothing.
        boolean checked = false;
        switch (switchType) {
            case 1:
                Switch privacyPrivilegeSwitch = this.stateSwitch;
                if (!this.stateSwitch.isChecked()) {
                    checked = true;
                }
                privacyPrivilegeSwitch.setChecked(checked);
                return;
            case 2:
                Switch privacyPrivilegeSwitch2 = this.homeSwitch;
                if (!this.homeSwitch.isChecked()) {
                    checked = true;
                }
                privacyPrivilegeSwitch2.setChecked(checked);
                return;
            case 3:
                Switch privacyPrivilegeSwitch3 = this.contributionSwitch;
                if (!this.contributionSwitch.isChecked()) {
                    checked = true;
                }
                privacyPrivilegeSwitch3.setChecked(checked);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCobubEvent(int switchType) {
        // Reads the checked state at call time rather than a stored value, and types outside 1 to
        // 3 report nothing.
        switch (switchType) {
            case 1:
                EventReporter.reportStateSwitchChanged(this.stateSwitch.isChecked());
                return;
            case 2:
                EventReporter.reportEnteringHouseSwitchChanged(this.homeSwitch.isChecked());
                return;
            case 3:
                EventReporter.reportContributionSwitchChanged(this.contributionSwitch.isChecked());
                return;
            default:
                return;
        }
    }

    /**
     * setChecked does not fire the OnClickListener bound to these switches, so applying fetched
     * values sends no update request back.
     */
    private void applySwitch(VipPrivilegeSwitch privacyPrivilegeSwitch) {
        switch (privacyPrivilegeSwitch.switchType) {
            case 1:
                this.stateSwitch.setChecked(privacyPrivilegeSwitch.switchOpen);
                return;
            case 2:
                this.homeSwitch.setChecked(privacyPrivilegeSwitch.switchOpen);
                return;
            case 3:
                this.contributionSwitch.setChecked(privacyPrivilegeSwitch.switchOpen);
                return;
            default:
                return;
        }
    }

    @OnClick({R.id.switch_state_switch_btn})
    public void stateSwitchClick() {
        // Android's CompoundButton toggles before its click listeners run, so isChecked here is
        // already the state the user picked.
        this.presenter.updateUserVipPrivilegeSwitch(buildSwitchUpdate(1, this.stateSwitch.isChecked()));
    }

    @OnClick({R.id.switch_entering_house_btn})
    public void enteringHouseClick() {
        this.presenter.updateUserVipPrivilegeSwitch(buildSwitchUpdate(2, this.homeSwitch.isChecked()));
    }

    @OnClick({R.id.switch_contribution_btn})
    public void contributionClick() {
        this.presenter.updateUserVipPrivilegeSwitch(buildSwitchUpdate(3, this.contributionSwitch.isChecked()));
    }

    /**
     * Only switchType and switchOpen are set on the new object sent to the presenter.
     */
    private VipPrivilegeSwitch buildSwitchUpdate(int switchType, boolean switchOpen) {
        VipPrivilegeSwitch privilegeSwitch = new VipPrivilegeSwitch();
        privilegeSwitch.switchOpen = switchOpen;
        privilegeSwitch.switchType = switchType;
        return privilegeSwitch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the superclass setup falls inside the
        // trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
