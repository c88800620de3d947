/*
 * Exposes a single LiveHomeLivePreviewView as the binding's root. There is no bind method or
 * constructor, so getRoot returns whatever previewView holds, typed as View, between paired tracer
 * calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeLivePreviewView;

public final class LiveHomeLivePreivewViewBinding implements ViewBinding {
  @NonNull
  private LiveHomeLivePreviewView previewView;

  @NonNull
  public LiveHomeLivePreviewView getRootView() {
    return previewView;
  }

  @Override
  @NonNull
  public View getRoot() {
     MethodTracer.i(112843);
     LiveHomeLivePreviewView view = getRootView();
     MethodTracer.o(112843);
     return view;
  }
}
