/*
 * Implements ViewBinding over a LiveLizhiText root held in one private field. getRoot returns it
 * between paired MethodTracer calls that share one number. No constructor, inflate or bind method
 * is declared.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText;

public final class ViewLiveHitLizhiTextBinding implements ViewBinding {
  @NonNull
  private LiveLizhiText rootView;

  @Override
  @NonNull
  public LiveLizhiText getRoot() {
    MethodTracer.i(22569);
    LiveLizhiText root = this.rootView;
    MethodTracer.o(22569);
    return root;
  }

}
