/*
 * Binds PromptDiagnosisActivity's annotated views. The constructor looks up each of the four views
 * by id, checks its type, and stores it in the activity's fields. It also gives the check button a
 * debounced listener that calls the activity's onClick between the agent's enter and exit hooks.
 * unbind clears those fields and removes the listener. Calling unbind a second time throws
 * IllegalStateException, because the target is already null.
 */
package com.dorvinia.cylavik.network.checker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public class PromptDiagnosisActivity_ViewBinding implements Unbinder {
  private PromptDiagnosisActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's fields are cleared.
   */
  private View checkButtonView;

  @UiThread
  public PromptDiagnosisActivity_ViewBinding(final PromptDiagnosisActivity target, View source) {
    this.target = target;

    View view;
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", Header.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_netcheck_progress, "field 'mTvProgress'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_netcheck_info, "field 'mTvInfo'", TextView.class);
    // The check button is looked up once, then used both as the field and as the click target. The
    // description names both, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.net_checker_check_btn, "field 'mBtnCheck' and method 'onClick'");
    target.mBtnCheck = Utils.castView(view, R.id.net_checker_check_btn, "field 'mBtnCheck'", Button.class);
    checkButtonView = view;
    // The debouncing listener ignores taps that arrive too quickly after the last one, so rapid
    // presses do not start checks back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
        
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromptDiagnosisActivity target = this.target;
    // A null target means unbind already ran; this throw is how a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mTvProgress = null;
    target.mTvInfo = null;
    target.mBtnCheck = null;

    checkButtonView.setOnClickListener(null);
    checkButtonView = null;
  }
}
