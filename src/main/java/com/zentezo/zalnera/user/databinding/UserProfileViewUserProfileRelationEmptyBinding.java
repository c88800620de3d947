/*
 * Binding whose root is a LinearLayoutCompat. getRoot delegates to the typed getRootView accessor
 * and returns its value as a View, with matching MethodTracer.i and MethodTracer.o calls around
 * it.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserProfileViewUserProfileRelationEmptyBinding implements ViewBinding {
  private LinearLayoutCompat rootView;

  public LinearLayoutCompat getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(34503);
    LinearLayoutCompat linearLayoutCompat = getRootView();
    MethodTracer.o(34503);
    return linearLayoutCompat;
  }
}
