/*
 * Holds the ButterKnife bindings for MyLiveRankLayout. The constructor fills mBtGuardian and wires
 * the fans-medal view to onClickFansMead, and unbind undoes both.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.livebusiness.R;

public class MyLiveRankLayout_ViewBinding implements Unbinder {
  private MyLiveRankLayout target;

  private View fansMedalView;

  @UiThread
  public MyLiveRankLayout_ViewBinding(final MyLiveRankLayout target, View source) {
    this.target = target;

    View view;
    target.mBtGuardian = Utils.findRequiredViewAsType(source, R.id.bt_guardian, "field 'mBtGuardian'", Button.class);
    view = Utils.findRequiredView(source, R.id.live_fans_medal, "method 'onClickFansMead'");
    fansMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickFansMead();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveRankLayout target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtGuardian = null;

    // Removing the listener releases the anonymous click handler, which holds the target.
    fansMedalView.setOnClickListener(null);
    fansMedalView = null;
  }
}
