/*
 * View binding whose only member is a LiveControlMoreItem root, returned by getRoot.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveControlMoreItem;

public final class LiveItemControlMoreBinding implements ViewBinding {
  @NonNull
  private LiveControlMoreItem rootView;

  @Override
  @NonNull
  public LiveControlMoreItem getRoot() {
    // The read of rootView sits between MethodTracer.i and MethodTracer.o, so getRoot is traced on
    // every call.
    MethodTracer.i(21826);
    LiveControlMoreItem root = rootView;
    MethodTracer.o(21826);
    return root;
  }
}
