/*
 * Wires an ApplyPlayGameRoomFragment to its layout. The constructor finds the game and platform
 * RecyclerViews and the apply button under the given root view. It stores the lists on the
 * fragment and routes button clicks to onApplyButtonClick. The constructor must run before the
 * fragment reads these fields, and unbind may run only once.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.fragments;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public class ApplyPlayGameRoomFragment_ViewBinding implements Unbinder {
  private ApplyPlayGameRoomFragment target;

  /**
   * Kept only so unbind can detach the click listener; the fragment itself holds no reference to
   * the button.
   */
  private View applyButtonView;

  @UiThread
  public ApplyPlayGameRoomFragment_ViewBinding(final ApplyPlayGameRoomFragment target, View source) {
    this.target = target;

    View view;
    target.gameList = Utils.findRequiredViewAsType(source, R.id.list_game, "field 'gameList'", RecyclerView.class);
    target.platFromList = Utils.findRequiredViewAsType(source, R.id.list_platform, "field 'platFromList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onApplyButtonClick'");
    applyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(104628);
        target.onApplyButtonClick();
        MethodTracer.o(104628);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(64985);
    ApplyPlayGameRoomFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) {
      IllegalStateException ex = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(64985);
      throw ex;
    }
    // Nulling target first is what makes any later unbind call fail the check above.
    this.target = null;

    target.gameList = null;
    target.platFromList = null;

    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    MethodTracer.o(64985);
  }
}
