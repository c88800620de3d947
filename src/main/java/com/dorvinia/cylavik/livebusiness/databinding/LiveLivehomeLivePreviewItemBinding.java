/*
 * Exposes a LiveHomeLivePreviewItemView root through ViewBinding. getRoot reads the field through
 * getRootView and returns it typed as View. The read sits between tracer entry and exit calls that
 * share one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeLivePreviewItemView;

public final class LiveLivehomeLivePreviewItemBinding implements ViewBinding {
  @NonNull
  private LiveHomeLivePreviewItemView rootView;

  @NonNull
  public LiveHomeLivePreviewItemView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
     MethodTracer.i(112946);
     LiveHomeLivePreviewItemView view = getRootView();
     MethodTracer.o(112946);
     return view;
  }
}
