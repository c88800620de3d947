/*
 * Fills and clears the one view field of MyFunLikeEntryView. The constructor finds the text view
 * by id inside source and assigns it, and unbind sets it back to null.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.livebusiness.R;

public class MyFunLikeEntryView_ViewBinding implements Unbinder {
  private MyFunLikeEntryView target;

  @UiThread
  public MyFunLikeEntryView_ViewBinding(MyFunLikeEntryView target, View source) {
    this.target = target;

    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.fun_like_entry_people, "field 'mLikeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFunLikeEntryView target = this.target;
    // A second unbind call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLikeNum = null;
  }
}
