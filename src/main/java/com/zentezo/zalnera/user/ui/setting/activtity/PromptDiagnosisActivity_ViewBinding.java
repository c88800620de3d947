/*
 * Binds PromptDiagnosisActivity's header, progress text, info text and check button to views in
 * its layout, and routes check-button clicks to the activity's onClick. Lookups use required-view
 * helpers that fail when an id is missing or has the wrong type, with the description string in
 * the error. unbind clears the injected fields and the click listener, and may succeed only once.
 */
package com.zentezo.zalnera.user.ui.setting.activtity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public class PromptDiagnosisActivity_ViewBinding implements Unbinder {
  private PromptDiagnosisActivity target;

  private View checkButtonView;

  @UiThread
  public PromptDiagnosisActivity_ViewBinding(PromptDiagnosisActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromptDiagnosisActivity_ViewBinding(final PromptDiagnosisActivity target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", Header.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_netcheck_progress, "field 'mTvProgress'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_netcheck_info, "field 'mTvInfo'", TextView.class);
    View view;
    // One lookup serves both the field and the click method, so the description names both.
    view = Utils.findRequiredView(source, R.id.net_checker_check_btn, "field 'mBtnCheck' and method 'onClick'");
    target.mBtnCheck = Utils.castView(view, R.id.net_checker_check_btn, "field 'mBtnCheck'", Button.class);
    checkButtonView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        MethodTracer.i(84353);
        target.onClick(clickedView);
        MethodTracer.o(84353);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(87664);
    PromptDiagnosisActivity target = this.target;
    if (target == null) {
      IllegalStateException e = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(87664);
      throw e;
    }
    // Target is cleared first, so a second unbind hits the null check above and throws.
    this.target = null;

    target.mHeader = null;
    target.mTvProgress = null;
    target.mTvInfo = null;
    target.mBtnCheck = null;

    // Detaching the listener drops the anonymous class's reference to the target activity.
    checkButtonView.setOnClickListener(null);
    checkButtonView = null;
    MethodTracer.o(87664);
  }
}
