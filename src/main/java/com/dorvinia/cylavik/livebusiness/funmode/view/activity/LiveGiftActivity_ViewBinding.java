/*
 * Makes a click on the window's android.R.id.content view call LiveGiftActivity.finish, with
 * repeated quick clicks ignored by the debouncing listener. unbind removes the listener and throws
 * if called a second time.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class LiveGiftActivity_ViewBinding implements Unbinder {
  private LiveGiftActivity target;

  private View contentView;

  @UiThread
  public LiveGiftActivity_ViewBinding(final LiveGiftActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the content view is missing.
    view = Utils.findRequiredView(source, android.R.id.content, "method 'finish'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.finish();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    contentView.setOnClickListener(null);
    contentView = null;
  }
}
