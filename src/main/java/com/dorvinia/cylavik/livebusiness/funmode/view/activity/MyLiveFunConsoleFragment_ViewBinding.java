/*
 * Binds the fragment's RecyclerView field for ButterKnife. The constructor looks up the view by id
 * and fails if it is missing or of the wrong type, and unbind clears the field again.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.livebusiness.R;

public class MyLiveFunConsoleFragment_ViewBinding implements Unbinder {
  private MyLiveFunConsoleFragment target;

  @UiThread
  public MyLiveFunConsoleFragment_ViewBinding(MyLiveFunConsoleFragment target, View source) {
    this.target = target;

    target.mConsoleRecycleView =
        Utils.findRequiredViewAsType(source, R.id.fun_console_recycle_view, "field 'mConsoleRecycleView'",
            RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveFunConsoleFragment target = this.target;
    // A second unbind call throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConsoleRecycleView = null;
  }
}
