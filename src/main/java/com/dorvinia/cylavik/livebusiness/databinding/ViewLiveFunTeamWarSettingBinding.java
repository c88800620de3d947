/*
 * Implements ViewBinding over a RelativeLayout root held in one private field. getRoot returns it
 * between paired MethodTracer calls that share one number. No constructor, inflate or bind method
 * is declared.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewLiveFunTeamWarSettingBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    MethodTracer.i(22557);
    RelativeLayout root = this.rootView;
    MethodTracer.o(22557);
    return root;
  }

}
