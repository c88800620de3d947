/*
 * Exposes a FrameLayout as the root of this binding: getRoot delegates to getLoadMoreLayout
 * between MethodTracer entry and exit calls that share one number, so both methods return the same
 * field.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveLivehomeLoadMoreViewBinding implements ViewBinding {
  @NonNull
  private FrameLayout loadMoreLayout;

  /**
   * Gets the loadMoreLayout root.
   */
  @NonNull
  public FrameLayout getLoadMoreLayout() {
    return loadMoreLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(21930);
    FrameLayout _result = getLoadMoreLayout();
    MethodTracer.o(21930);
    return _result;
  }
}
