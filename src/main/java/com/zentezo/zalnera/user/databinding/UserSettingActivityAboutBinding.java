/*
 * Binding whose root is a BorderScrollView. The typed getRootView accessor backs getRoot, which
 * returns the same object as a View between tracer calls that share one argument.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.setting.main.ui.widget.BorderScrollView;

public final class UserSettingActivityAboutBinding implements ViewBinding {
  private BorderScrollView rootView;

  public BorderScrollView getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(34523);
    BorderScrollView borderScrollView = getRootView();
    MethodTracer.o(34523);
    return borderScrollView;
  }
}
