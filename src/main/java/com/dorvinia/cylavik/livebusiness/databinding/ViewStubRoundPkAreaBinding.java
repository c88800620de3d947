/*
 * Binds a PPDolphinRoundPKAreaView as the root; getPkArea returns it with its own type, while
 * getRoot returns it as a plain View for the ViewBinding contract.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.dolphin.view.PPDolphinRoundPKAreaView;

public final class ViewStubRoundPkAreaBinding implements ViewBinding {
  private PPDolphinRoundPKAreaView rootView;

  @Override
  public View getRoot() {
    // The entry and exit tracer calls use the same id around the lookup.
    MethodTracer.i(22731);
    PPDolphinRoundPKAreaView t = getPkArea();
    MethodTracer.o(22731);
    return t;
  }

  public PPDolphinRoundPKAreaView getPkArea() {
    return rootView;
  }
}
