/*
 * Binds LiveProductView's annotated fields to its inflated child views and clears them again on
 * unbind. The constructor fills all three fields at once and unbind empties them, so each binding
 * is undone exactly once.
 */
package com.dorvinia.cylavik.activities.wallet.view;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.R;

public class LiveProductView_ViewBinding implements Unbinder {
  private LiveProductView target;

  @UiThread
  public LiveProductView_ViewBinding(LiveProductView target) {
    // The view serves both as the target and as the source searched for the child ids.
    this(target, target);
  }

  @UiThread
  public LiveProductView_ViewBinding(LiveProductView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if an id is missing or has another type,
    // naming the field in the message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNeedRmb = Utils.findRequiredViewAsType(source, R.id.tv_need_rmb, "field 'tvNeedRmb'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_parent_layout, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(625);
    // Clearing target first makes a second unbind call throw instead of repeating the work.
    LiveProductView target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(625);
      throw exception;
    }
    this.target = null;

    target.tvMoney = null;
    target.tvNeedRmb = null;
    target.mRootView = null;
    MethodTracer.o(625);
  }
}
