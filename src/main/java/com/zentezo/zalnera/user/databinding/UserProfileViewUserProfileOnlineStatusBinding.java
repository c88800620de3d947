/*
 * Wraps a LinearLayoutCompat as a view binding root: getRoot returns whatever getRootView holds,
 * widened to View, between MethodTracer.i and MethodTracer.o calls that share one argument.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserProfileViewUserProfileOnlineStatusBinding implements ViewBinding {
  private LinearLayoutCompat rootView;

  public LinearLayoutCompat getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(34495);
    LinearLayoutCompat linearLayoutCompat = getRootView();
    MethodTracer.o(34495);
    return linearLayoutCompat;
  }
}
