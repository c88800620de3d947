/*
 * Uses a PPEmptyView field as the whole binding's root view. getRoot returns it through its
 * getter, framed by a MethodTracer entry and exit pair.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPEmptyView;

public final class ViewSearchEmptyLayoutBinding implements ViewBinding {
  private PPEmptyView emptyView;

  public PPEmptyView getEmptyView() {
    return emptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(35929);
    // The value is returned as it is stored, with no inflation or search step.
    PPEmptyView v = getEmptyView();
    MethodTracer.o(35929);
    return v;
  }
}
