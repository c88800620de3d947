package com.zalnera.voicecall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Nothing here assigns rootView and there is no bind method. Until something sets it, getRoot
 * returns null.
 */
public final class VoicecallItemNoticeBinding implements ViewBinding {

  private TextView rootView;

  public TextView getRootTextView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    // The tracer enter and exit calls share one number so traced timings pair up.
    MethodTracer.i(31173);
    TextView view = getRootTextView();
    MethodTracer.o(31173);
    return view;
  }

}
