/*
 * Lets the user turn five VIP privilege switches on or off and keeps them in step with a view
 * model. On each onResume the view model is asked for the current states, and the observed list
 * sets each switch by its numeric type, 1 to 5. A tap lets the Switch change its own checked state
 * first; that new state is then sent for its type, and types 1 to 3 also report an analytics
 * event. If an update fails, the error LiveData carries the type, and the matching switch is
 * flipped back.
 */
package com.zentezo.zalnera.user.setting.main.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.setting.main.bean.StructLZPPVipPrivilegeSwitch;
import com.zentezo.zalnera.user.setting.main.mvvm.viewmodel.UserVipPrivilegeSwitchViewModel;
import com.zalnera.common.mvvm.v2.helper.VMFramentExtKt;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.zentezo.zalnera.component.AbstractComponent;
import com.dorvinia.cylavik.commonbusiness.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.commonbusiness.base.views.ToolBarBuilder;
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.AbstractZalneRaActivity;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.List;

public class UserVipPrivilegeSwitchActivity extends AbstractZalneRaActivity {

    /**
     * May be null if getModels returns nothing; every use below is guarded by a null check.
     */
    private UserVipPrivilegeSwitchViewModel viewModel;
    public Switch stateSwitch;
    public Switch homeSwitch;
    public Switch contributionSwitch;
    public Switch switchColorfulNickname;
    public Switch switchProfileEffect;

    @Override
    protected int getLayoutId() {
        return R.layout.user_setting_activity_user_vip_privilege_switch;
    }

    @Override
    protected void initView() {
        MethodTracer.i(34921);
        super.initView();

        stateSwitch = findViewById(R.id.switch_state_switch_btn);
        homeSwitch = findViewById(R.id.switch_entering_house_btn);
        contributionSwitch = findViewById(R.id.switch_contribution_btn);
        switchColorfulNickname = findViewById(R.id.switch_colorful_nickname);
        switchProfileEffect = findViewById(R.id.switch_profile_effect);
        // Created here so that initListener, which runs later, can observe its LiveData.
        viewModel = VMFramentExtKt.getModels(this, UserVipPrivilegeSwitchViewModel.class);
        MethodTracer.o(34921);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(34920);
        super.onCreate(savedInstanceState);
        MethodTracer.o(34920);
    }

    @Override
    protected AbstractComponent.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected ToolBarBuilder createToolBarBuilder(ToolBarBuilder.Builder builder) {
        return null;
    }

    @Override
    protected void onResume() {
        MethodTracer.i(34922);
        super.onResume();
        if (viewModel != null) {
            // Asking again on every resume refreshes the switches after returning from another
            // screen, not only on first launch.
            viewModel.requestUserVipPrivilegeSwitch();
        }
        MethodTracer.o(34922);
    }

    @Override
    protected void initListener() {
        MethodTracer.i(34923);
        // Each of the first three listeners calls a wrapper that passes one fixed type to
        // onSwitchChange, so all taps share one update path.
        stateSwitch.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(34914);
                stateSwitchClick();
                MethodTracer.o(34914);
            }
        });

        homeSwitch.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(34915);
                enteringHouseClick();
                MethodTracer.o(34915);
            }
        });

        contributionSwitch.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(34916);
                contributionClick();
                MethodTracer.o(34916);
            }
        });
        // The back view is looked up here only to attach its listener and is not stored.
        findViewById(R.id.tvBack).setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(34917);
                finish();
                MethodTracer.o(34917);
            }
        });
        switchColorfulNickname.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(34918);
                // Types 4 and 5 call onSwitchChange directly, which does its own view-model null
                // check.
                onSwitchChange(4, switchColorfulNickname);
                MethodTracer.o(34918);
            }
        });
        switchProfileEffect.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(34919);
                onSwitchChange(5, switchProfileEffect);
                MethodTracer.o(34919);
            }
        });
        if(viewModel != null) {
            // Both observers use this activity as lifecycle owner, so results are delivered only
            // while it is active.
            viewModel.getUserVipPrivilegeSwitchLiveData().observe(this, this::onSwitchListLoaded);
            viewModel.getUpdatePrivilegeSwitchErrorLiveData().observe(this, this::showUpdateError);
        }
        MethodTracer.o(34923);
    }

    /**
     * Only types 1 to 3 map to analytics events; 4 and 5 fall to the default case and report
     * nothing.
     */
    public void onCobubEvent(int switchType) {
        MethodTracer.i(34925);
        switch (switchType) {
            case 1:
                // Each event reads isChecked after the tap has toggled the switch, so it reports
                // the new state.
                CobubEventUtils.reportNobleHiddenStatus(stateSwitch.isChecked());
                break;
            case 2:
                CobubEventUtils.reportNobleHiddenEnter(homeSwitch.isChecked());
                break;
            case 3:
                CobubEventUtils.reportNobleHiddenDevote(contributionSwitch.isChecked());
                break;
            default:
                break;
        }
        MethodTracer.o(34925);
    }

    private void onSwitchListLoaded(List<StructLZPPVipPrivilegeSwitch> switchList) {
        MethodTracer.i(34931);
        // Entries are applied in list order, so if one type appears twice, the last entry wins.
        for (StructLZPPVipPrivilegeSwitch switchState : switchList) {
            Logz.d("StructLZPPVipPrivilegeSwitch switchType:%s, switchOpen:%s", switchState.switchType, switchState.switchOpen);
            applySwitchState(switchState);
        }
        MethodTracer.o(34931);
    }

    private void applySwitchState(StructLZPPVipPrivilegeSwitch switchState) {
        MethodTracer.i(34926);
        // A type outside 1 to 5 matches no case and leaves every switch unchanged.
        switch (switchState.switchType) {
            case 1:
                stateSwitch.setChecked(switchState.switchOpen);
                break;
            case 2:
                homeSwitch.setChecked(switchState.switchOpen);
                break;
            case 3:
                contributionSwitch.setChecked(switchState.switchOpen);
                break;
            case 4:
                switchColorfulNickname.setChecked(switchState.switchOpen);
                break;
            case 5:
                switchProfileEffect.setChecked(switchState.switchOpen);
                break;
        }
        MethodTracer.o(34926);
    }

    public void stateSwitchClick() {
        MethodTracer.i(34927);
        if(null != viewModel) {
            // The switch has already toggled when this runs, so passing it on sends the state the
            // user just chose.
            onSwitchChange(1, stateSwitch);
        }
        MethodTracer.o(34927);
    }

    public void enteringHouseClick() {
        MethodTracer.i(34928);
        if(null != viewModel) {
            onSwitchChange(2, homeSwitch);
        }
        MethodTracer.o(34928);
    }

    public void contributionClick() {
        MethodTracer.i(34929);
        if(null != viewModel) {
            onSwitchChange(3, contributionSwitch);
        }
        MethodTracer.o(34929);
    }

    /**
     * Worked case: homeSwitch is off, the tap turns it on, and this sends from(2, true) after
     * reporting the type-2 event.
     */
    public void onSwitchChange(int switchType, Switch aSwitch) {
        MethodTracer.i(34930);
        onCobubEvent(switchType);
        if(null != viewModel) {
            viewModel.updateUserVipPrivilegeSwitch(
                    StructLZPPVipPrivilegeSwitch.from(switchType, aSwitch.isChecked()));
        }
        MethodTracer.o(34930);
    }
    /**
     * The revert inverts the current state, so it assumes the switch still holds the value that
     * was sent: if a tap turned homeSwitch on and the update failed with type 2, it goes back off.
     */
    public void showUpdateError(int switchType) {
        MethodTracer.i(34924);
        // An error type outside 1 to 5 reverts nothing.
        switch (switchType) {
            case 1:
                stateSwitch.setChecked(!stateSwitch.isChecked());
                break;
            case 2:
                homeSwitch.setChecked(!homeSwitch.isChecked());
                break;
            case 3:
                contributionSwitch.setChecked(!contributionSwitch.isChecked());
                break;
            case 4:
                switchColorfulNickname.setChecked(!switchColorfulNickname.isChecked());
                break;
            case 5:
                switchProfileEffect.setChecked(!switchProfileEffect.isChecked());
                break;
        }
        MethodTracer.o(34924);
    }
}
