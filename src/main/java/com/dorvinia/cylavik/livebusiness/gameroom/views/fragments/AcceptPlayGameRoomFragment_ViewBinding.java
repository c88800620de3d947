/*
 * Binds and clears the one RecyclerView field of AcceptPlayGameRoomFragment. The constructor looks
 * up the required list view by id in the given root view and stores it in the fragment; unbind
 * drops the fragment reference and the field.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.fragments;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public class AcceptPlayGameRoomFragment_ViewBinding implements Unbinder {
  private AcceptPlayGameRoomFragment target;

  @UiThread
  public AcceptPlayGameRoomFragment_ViewBinding(AcceptPlayGameRoomFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_accept_users, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(95498);
    AcceptPlayGameRoomFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called only once per
    // binding.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(95498);
      throw exception;
    }
    this.target = null;

    target.recyclerView = null;
    MethodTracer.o(95498);
  }
}
