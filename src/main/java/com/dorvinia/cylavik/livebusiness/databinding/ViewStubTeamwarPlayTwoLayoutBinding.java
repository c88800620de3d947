/*
 * A ViewBinding over a single ConstraintLayout field; getRoot widens it to View through getLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewStubTeamwarPlayTwoLayoutBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public View getRoot() {
    // The entry and exit tracer calls are paired by the id they share.
    MethodTracer.i(22743);
    ConstraintLayout t = getLayout();
    MethodTracer.o(22743);
    return t;
  }

  public ConstraintLayout getLayout() {
    return rootView;
  }
}
