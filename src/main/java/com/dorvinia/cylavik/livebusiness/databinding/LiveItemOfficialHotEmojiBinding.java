/*
 * View binding whose whole layout is one AppCompatImageView root; getRoot returns it, traced by
 * MethodTracer.i before the read and MethodTracer.o after.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveItemOfficialHotEmojiBinding implements ViewBinding {
  @NonNull
  private AppCompatImageView rootView;

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    MethodTracer.i(21856);
    AppCompatImageView root = rootView;
    MethodTracer.o(21856);
    return root;
  }
}
