/*
 * Connects LiveFunMicFragment to its inflated layout in ButterKnife's way: the constructor looks
 * up each required view by id, casts it to the field's type, stores it on the fragment and
 * attaches click listeners. The call button runs onCallMicroClick, while the mic icon, text and
 * layout all run onMicIconClick. Each listener brackets its handler with instrumentation enter and
 * exit calls. unbind reverses this once, nulling the fragment's fields and removing every
 * listener.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveFunMicFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private LiveFunMicFragment target;

  /**
   * Kept only so unbind can remove the listener from each clickable view.
   */
  private View callBtnView;
  private View funMicIconView;
  private View funMicTextView;
  private View funMicLayoutView;

  @UiThread
  public LiveFunMicFragment_ViewBinding(final LiveFunMicFragment target, View source) {
    this.target = target;

    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout.
    target.mWaveBack = Utils.findRequiredView(source, R.id.ent_mode_wave_back, "field 'mWaveBack'");
    target.mWaveBack1 = Utils.findRequiredView(source, R.id.ent_mode_wave_back1, "field 'mWaveBack1'");
    target.mWaveBack2 = Utils.findRequiredView(source, R.id.ent_mode_wave_back2, "field 'mWaveBack2'");
    View view;
    view = Utils.findRequiredView(source, R.id.client_call_micro_btn, "field 'mCallBtn' and method 'onCallMicroClick'");
    target.mCallBtn = Utils.castView(view, R.id.client_call_micro_btn, "field 'mCallBtn'", ShapeTvTextView.class);
    callBtnView = view;
    // DebouncingOnClickListener ignores a further click until the main thread has moved past the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The exit call is skipped if the handler throws, since no finally block wraps it.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onCallMicroClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_fun_mic_icon_mic, "field 'mFunMicIcon' and method 'onMicIconClick'");
    target.mFunMicIcon = Utils.castView(view, R.id.live_fun_mic_icon_mic, "field 'mFunMicIcon'", IconFontTextView.class);
    funMicIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onMicIconClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The text and the layout below reach the same handler as the icon, so a tap anywhere on the
    // toggle behaves the same.
    view = Utils.findRequiredView(source, R.id.live_fun_mic_text, "field 'mFunMicText' and method 'onMicIconClick'");
    target.mFunMicText = Utils.castView(view, R.id.live_fun_mic_text, "field 'mFunMicText'", TextView.class);
    funMicTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onMicIconClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_fun_mic_icon_mic_layout, "field 'mFunMicLayout' and method 'onMicIconClick'");
    target.mFunMicLayout = Utils.castView(view, R.id.live_fun_mic_icon_mic_layout, "field 'mFunMicLayout'", LinearLayout.class);
    funMicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onMicIconClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFunMicFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWaveBack = null;
    target.mWaveBack1 = null;
    target.mWaveBack2 = null;
    target.mCallBtn = null;
    target.mFunMicIcon = null;
    target.mFunMicText = null;
    target.mFunMicLayout = null;

    // Removing the listeners stops the views from holding the fragment through the listener
    // objects that captured it.
    callBtnView.setOnClickListener(null);
    callBtnView = null;
    funMicIconView.setOnClickListener(null);
    funMicIconView = null;
    funMicTextView.setOnClickListener(null);
    funMicTextView = null;
    funMicLayoutView.setOnClickListener(null);
    funMicLayoutView = null;
  }
}
