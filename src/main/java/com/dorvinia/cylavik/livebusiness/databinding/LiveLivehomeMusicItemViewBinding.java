/*
 * Treats a ConstraintLayout as the whole binding: getRoot returns what getMusicItemLayout returns,
 * wrapped in MethodTracer i and o calls with the same number, so either method reaches the same
 * layout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveLivehomeMusicItemViewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout musicItemLayout;

  @NonNull
  public ConstraintLayout getMusicItemLayout() {
    return musicItemLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(21934);
    ConstraintLayout _result = getMusicItemLayout();
    MethodTracer.o(21934);
    return _result;
  }
}
