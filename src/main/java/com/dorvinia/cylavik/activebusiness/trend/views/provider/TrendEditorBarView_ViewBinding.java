/*
 * ButterKnife binding for TrendEditorBarView, created by ButterKnife.bind in its init. It finds
 * the required camera button and routes its debounced clicks to selectPicture. unbind detaches
 * that listener and clears both references, and a second call throws IllegalStateException.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.provider;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;

public class TrendEditorBarView_ViewBinding implements Unbinder {
  private TrendEditorBarView target;

  private View cameraButton;

  @UiThread
  public TrendEditorBarView_ViewBinding(final TrendEditorBarView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the inflated layout. The string names the
    // bound method for that error message.
    view = Utils.findRequiredView(source, R.id.trend_editor_camera, "method 'selectPicture'");
    cameraButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.selectPicture();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendEditorBarView target = this.target;
    // target doubles as the bound flag, which is why it is checked and nulled before the listener
    // is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cameraButton.setOnClickListener(null);
    cameraButton = null;

  }
}
