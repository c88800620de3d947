/*
 * Exposes a LiveHomeLivePreviewEntertaintSeatItemView as the binding's root. With no constructor
 * or bind method, getRoot returns the current field value through getRootView as a plain View,
 * with tracer entry and exit calls around it.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeLivePreviewEntertaintSeatItemView;

public final class LiveLivehomeLivePreviewEntertaintItemBinding implements ViewBinding {
  @NonNull
  private LiveHomeLivePreviewEntertaintSeatItemView rootView;

  @NonNull
  public LiveHomeLivePreviewEntertaintSeatItemView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
     MethodTracer.i(112942);
     LiveHomeLivePreviewEntertaintSeatItemView view = getRootView();
     MethodTracer.o(112942);
     return view;
  }
}
