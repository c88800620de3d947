/*
 * Looks up three child views of a FunSeatContainerView by id in the source view: the recycler
 * list, the top-right icon text and the vs image. It assigns each one to the matching field on the
 * target, and unbind later clears those fields again.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class FunSeatContainerView_ViewBinding implements Unbinder {
  private FunSeatContainerView target;

  @UiThread
  public FunSeatContainerView_ViewBinding(FunSeatContainerView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has the wrong type; the
    // quoted field name is used only in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fun_seat_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.funSeatTopRightIcon = Utils.findRequiredViewAsType(source, R.id.fun_seat_top_right_icon, "field 'funSeatTopRightIcon'", IconFontTextView.class);
    target.mFunseatVs = Utils.findRequiredViewAsType(source, R.id.fun_seat_vs, "field 'mFunseatVs'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunSeatContainerView target = this.target;
    // Clearing the stored target before the fields makes each binding single-use, so a second
    // unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.funSeatTopRightIcon = null;
    target.mFunseatVs = null;
  }
}
