/*
 * Presents a TextView as a view binding's root: getRoot returns the rootView field through
 * getRootView, between a pair of MethodTracer calls that pass one shared number.
 */
package com.zalnera.social.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class SocialViewHeartUserMatchTagBinding implements ViewBinding {
  private TextView rootView;

  public TextView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(27634);
    TextView view = getRootView();
    MethodTracer.o(27634);
    return view;
  }
}
