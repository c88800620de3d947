/*
 * Exposes an AccompanyAnchorGameItemView as the root of a ViewBinding; getRoot reads the rootView
 * field and returns it between matched MethodTracer.i and MethodTracer.o calls.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.accompanyorder.ui.widget.AccompanyAnchorGameItemView;

public final class ItemViewAccompanyAnchorGameBinding implements ViewBinding {
  private AccompanyAnchorGameItemView rootView;

  @Override
  public AccompanyAnchorGameItemView getRoot() {
    MethodTracer.i(42322);
    AccompanyAnchorGameItemView common = rootView;
    MethodTracer.o(42322);
    return common;
  }
}
