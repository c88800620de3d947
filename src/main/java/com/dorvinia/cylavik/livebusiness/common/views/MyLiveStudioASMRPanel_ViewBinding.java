/*
 * Binds the four child views of the ASMR live-studio panel onto the target panel's fields, and
 * clears them again when it is unbound. The constructor resolves each view by id from the source
 * view. unbind() then nulls the same four fields, and it may be called only once per binding.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.ASMRViewWrapper;
import com.dorvinia.cylavik.common.base.views.widget.SwitchButton;
import com.dorvinia.cylavik.livebusiness.R;

public class MyLiveStudioASMRPanel_ViewBinding implements Unbinder {
  private MyLiveStudioASMRPanel target;

  @UiThread
  public MyLiveStudioASMRPanel_ViewBinding(MyLiveStudioASMRPanel target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the source hierarchy or the view has a different
    // type, so a layout edit that drops or retypes one of these views breaks construction at once.
    target.vLiveAsmrControl = Utils.findRequiredViewAsType(source, R.id.v_live_asmr_control, "field 'vLiveAsmrControl'", ASMRViewWrapper.class);
    target.asmrSwitch = Utils.findRequiredViewAsType(source, R.id.asmr_switch, "field 'asmrSwitch'", SwitchButton.class);
    target.recordAsmrSwitchLayout = Utils.findRequiredViewAsType(source, R.id.record_asmr_switch_layout, "field 'recordAsmrSwitchLayout'", FrameLayout.class);
    target.rvLiveAsmrSoundEffect = Utils.findRequiredViewAsType(source, R.id.rv_live_asmr_sound_effect, "field 'rvLiveAsmrSoundEffect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released, so a
    // second unbind() call finds null and throws instead of silently doing nothing.
    MyLiveStudioASMRPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLiveAsmrControl = null;
    target.asmrSwitch = null;
    target.recordAsmrSwitchLayout = null;
    target.rvLiveAsmrSoundEffect = null;
  }
}
