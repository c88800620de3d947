/*
 * Shows three VIP privilege switches and syncs them with a PrivacyPrivilegeViewModel, keyed by
 * switch type: 1 for stateSwitch, 2 for homeSwitch, 3 for contributionSwitch. initData creates the
 * view model and requests the current settings, which come back through showPrivacy and are
 * applied by type. A tap sends the switch's new checked state to the view model. If the update
 * fails, showUpdateError flips that switch back, and onCobubEvent reports the current state of the
 * switch for the given type.
 */
package com.zentezo.zalnera.user.ui.setting.activtity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.Bundle;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.R2;
import com.zentezo.zalnera.user.setting.main.bean.StructLZPPVipPrivilegeSwitch;
import com.zentezo.zalnera.user.mvvm.component.PrivacyPrivilegeComponent;
import com.zentezo.zalnera.user.mvvm.viewmodel.PrivacyPrivilegeViewModel;
import com.dorvinia.cylavik.commonbusiness.base.component.AbstractComponent;
import com.dorvinia.cylavik.commonbusiness.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.commonbusiness.base.views.TitleBar;
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.AbstractZalneRaActivity;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.List;

public class UserVipPrivilegeSwitchActivity extends AbstractZalneRaActivity implements PrivacyPrivilegeComponent.IView {

  @BindView(R2.id.switch_state_switch_btn) public Switch stateSwitch;
  @BindView(R2.id.switch_entering_house_btn) public Switch homeSwitch;
  @BindView(R2.id.switch_contribution_btn) public Switch contributionSwitch;

  private PrivacyPrivilegeViewModel viewModel;

  @Override
  public void showPrivacy(List<StructLZPPVipPrivilegeSwitch> dataSet) {
    MethodTracer.i(92450);
    // Entries whose type is not 1 to 3 are logged but ignored by applySwitch; when types repeat,
    // the last entry wins, and a null list would throw.
    for (StructLZPPVipPrivilegeSwitch structSwitch : dataSet) {
      Logz.d("StructLZPPVipPrivilegeSwitch switchType:%s, switchOpen:%s", structSwitch.switchType,
          structSwitch.switchOpen);
      applySwitch(structSwitch);
    }
    MethodTracer.o(92450);
  }

  @Override
  public void showUpdateError(int switchType) {
    MethodTracer.i(92451);
    // The Switch toggled itself before the click handler ran, so inverting it restores the state
    // from before the failed update; any other type does nothing.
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
    }
    MethodTracer.o(92451);
  }

  @Override
  protected TitleBar buildTitleBar(TitleBar.Builder builder) {
    MethodTracer.i(92448);
    TitleBar titleBar = builder.setTitle(getResources().getString(R.string.user_vip_privilege_switch_entry)).build(this);
    MethodTracer.o(92448);
    return titleBar;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_user_vip_privilege_switch;
  }

  /**
   * Null until initData assigns the view model.
   */
  @Override
  protected AbstractComponent.IPresenter getPresenter() {
    return viewModel;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    MethodTracer.i(92449);
    super.initData(savedInstanceState);
    // The view model receives this activity as its view, then fetches the switches; the results
    // arrive through showPrivacy.
    viewModel = new PrivacyPrivilegeViewModel(this);
    viewModel.getUserVipPrivilegeSwitch();
    MethodTracer.o(92449);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    MethodTracer.i(92447);
    super.onCreate(savedInstanceState);
    MethodTracer.o(92447);
  }

  @OnClick(R2.id.switch_state_switch_btn) public void stateSwitchClick() {
    MethodTracer.i(92454);
    // isChecked already reflects this tap's toggle, so the request carries the new state; turning
    // the switch from off to on sends type 1 with switchOpen true.
    viewModel.updateUserVipPrivilegeSwitch(createSwitchBean(1, stateSwitch.isChecked()));
    MethodTracer.o(92454);
  }

  @OnClick(R2.id.switch_entering_house_btn) public void enteringHouseClick() {
    MethodTracer.i(92455);
    viewModel.updateUserVipPrivilegeSwitch(createSwitchBean(2, homeSwitch.isChecked()));
    MethodTracer.o(92455);
  }

  @OnClick(R2.id.switch_contribution_btn) public void contributionClick() {
    MethodTracer.i(92456);
    viewModel.updateUserVipPrivilegeSwitch(createSwitchBean(3, contributionSwitch.isChecked()));
    MethodTracer.o(92456);
  }

  @Override public void onCobubEvent(int type) {
    MethodTracer.i(92452);
    switch (type) {
      case 1:
        // Reads the live switch state at the time of the call rather than a value passed in.
        CobubEventUtils.onStateSwitchEvent(stateSwitch.isChecked());
        break;
      case 2:
        CobubEventUtils.onEnteringHouseSwitchEvent(homeSwitch.isChecked());
        break;
      case 3:
        CobubEventUtils.onContributionSwitchEvent(contributionSwitch.isChecked());
        break;
    }
    MethodTracer.o(92452);
  }

  private void applySwitch(StructLZPPVipPrivilegeSwitch structSwitch) {
    MethodTracer.i(92453);
    // Same type-to-switch mapping as showUpdateError and onCobubEvent; all three must change
    // together if a type is added.
    switch (structSwitch.switchType) {
      case 1:
        stateSwitch.setChecked(structSwitch.switchOpen);
        break;
      case 2:
        homeSwitch.setChecked(structSwitch.switchOpen);
        break;
      case 3:
        contributionSwitch.setChecked(structSwitch.switchOpen);
        break;
    }
    MethodTracer.o(92453);
  }

  private StructLZPPVipPrivilegeSwitch createSwitchBean(int type, boolean isOpen) {
    MethodTracer.i(92457);
    // A fresh bean is built for each tap, and only its type and open state are set.
    StructLZPPVipPrivilegeSwitch structSwitch = new StructLZPPVipPrivilegeSwitch();
    structSwitch.switchOpen = isOpen;
    structSwitch.switchType = type;
    MethodTracer.o(92457);
    return structSwitch;
  }

  @Override
  public void onBackPressed() {
    MethodTracer.i(92458);
    super.onBackPressed();
    CobraClickReport.reportOnBackPressed();
    MethodTracer.o(92458);
  }
}
