/*
 * Holds a ScreenTopMessageView as the binding root; getMessageView hands it out with its own type,
 * and getRoot delegates to it between paired tracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;

public final class ViewStubScreenTopMessageBinding implements ViewBinding {
  private ScreenTopMessageView rootView;

  @Override
  public View getRoot() {
    MethodTracer.i(22735);
    ScreenTopMessageView t = getMessageView();
    // The exit call uses the same id as the entry call above.
    MethodTracer.o(22735);
    return t;
  }

  public ScreenTopMessageView getMessageView() {
    return rootView;
  }
}
