/*
 * Binds a JoinPlayGameRoomFragment to its layout. The avatar, nickname, tip and apply button are
 * found under the given root and written into the fragment's fields, and button clicks call
 * onApplyClickAction. unbind reverses this once, nulling the four fields and removing the
 * listener.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.fragments;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class JoinPlayGameRoomFragment_ViewBinding implements Unbinder {
  private JoinPlayGameRoomFragment target;

  private View applyButtonView;

  @UiThread
  public JoinPlayGameRoomFragment_ViewBinding(final JoinPlayGameRoomFragment target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.cv_join_avatar, "field 'avatar'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.cv_join_nickname, "field 'nickname'", TextView.class);
    target.tvJoinTip = Utils.findRequiredViewAsType(source, R.id.cv_join_tip, "field 'tvJoinTip'", TextView.class);
    // The apply button is both a field and a click target. It is found once as a plain View and
    // cast to TextView for the field, while the uncast reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onApplyClickAction'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", TextView.class);
    applyButtonView = view;
    // The debouncing listener drops further clicks until the current one is processed, so one tap
    // sends one join or cancel request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(93686);
        target.onApplyClickAction();
        MethodTracer.o(93686);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(72197);
    JoinPlayGameRoomFragment target = this.target;
    if (target == null) {
      IllegalStateException ex = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(72197);
      throw ex;
    }
    this.target = null;

    target.avatar = null;
    target.nickname = null;
    target.tvJoinTip = null;
    target.btnApply = null;

    // Detaching the listener stops a late click from calling into a fragment whose fields are now
    // null.
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    MethodTracer.o(72197);
  }
}
