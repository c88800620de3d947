/*
 * Exposes the root of a layout typed as FrameLayout through getRoot, which reads rootView between
 * MethodTracer.i and MethodTracer.o; no child view fields are held.
 */
package com.zalnera.social.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewChatEditorMoreOptionBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    MethodTracer.i(27702);
    FrameLayout root = rootView;
    MethodTracer.o(27702);
    return root;
  }
}
