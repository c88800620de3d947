/*
 * Binds UserProfileUserGiftWallActivity's mGiftWallList field to the RecyclerView with id
 * list_gift_wall, found by default under the window's decor view, and clears that field on unbind.
 * A second unbind throws IllegalStateException because target is nulled on the first.
 */
package com.zentezo.zalnera.user.profile.ui.activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public class UserProfileUserGiftWallActivity_ViewBinding implements Unbinder {
  private UserProfileUserGiftWallActivity target;

  @UiThread
  public UserProfileUserGiftWallActivity_ViewBinding(
    UserProfileUserGiftWallActivity target
  ) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileUserGiftWallActivity_ViewBinding(
    UserProfileUserGiftWallActivity target,
    View source
  ) {
    this.target = target;

    // Throws at construction if the id is absent or the view found is not a RecyclerView.
    target.mGiftWallList = Utils.findRequiredViewAsType(source, R.id.list_gift_wall, "field 'mGiftWallList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(84163);
    UserProfileUserGiftWallActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) {
      IllegalStateException ex = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(84163);
      throw ex;
    }
    this.target = null;

    target.mGiftWallList = null;
    MethodTracer.o(84163);
  }
}
