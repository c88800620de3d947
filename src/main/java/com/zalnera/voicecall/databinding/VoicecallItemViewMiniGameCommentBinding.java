/*
 * Exposes a TextView root through the ViewBinding interface. getRoot returns the same object as
 * getRootTextView, typed as View and wrapped in paired MethodTracer calls.
 */
package com.zalnera.voicecall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class VoicecallItemViewMiniGameCommentBinding implements ViewBinding {

  private TextView rootView;

  public TextView getRootTextView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(31181);
    TextView view = getRootTextView();
    MethodTracer.o(31181);
    return view;
  }

}
