/*
 * ButterKnife binding for LiveSoundConsoleFragment. The constructor finds the five annotated views
 * in the inflated root by id and assigns them to the fragment's package-visible fields, and unbind
 * sets those fields back to null. findRequiredViewAsType throws when an id is missing or has the
 * wrong type, so the layout must contain all five views.
 */
package com.dorvinia.cylavik.livebusiness.common.views.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.SwitchButton;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.share.base.views.LZSeekBar;

public class LiveSoundConsoleFragment_ViewBinding implements Unbinder {
  private LiveSoundConsoleFragment target;

  @UiThread
  public LiveSoundConsoleFragment_ViewBinding(LiveSoundConsoleFragment target, View source) {
    this.target = target;

    target.soundConsoleRv = Utils.findRequiredViewAsType(source, R.id.rv_record_sound_console, "field 'soundConsoleRv'", RecyclerView.class);
    target.monitorSwitch = Utils.findRequiredViewAsType(source, R.id.console_switch, "field 'monitorSwitch'", SwitchButton.class);
    target.switchLayout = Utils.findRequiredViewAsType(source, R.id.record_sound_console_switch_layout, "field 'switchLayout'", FrameLayout.class);
    target.consoleStrengthRL = Utils.findRequiredViewAsType(source, R.id.rl_console_strength, "field 'consoleStrengthRL'", RelativeLayout.class);
    target.consoleStrengthSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_effect_strength, "field 'consoleStrengthSeekBar'", LZSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSoundConsoleFragment target = this.target;
    // Clearing target first makes unbind one-shot: a second call throws, which is why the fragment
    // nulls its Unbinder after calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soundConsoleRv = null;
    target.monitorSwitch = null;
    target.switchLayout = null;
    target.consoleStrengthRL = null;
    target.consoleStrengthSeekBar = null;
  }
}
