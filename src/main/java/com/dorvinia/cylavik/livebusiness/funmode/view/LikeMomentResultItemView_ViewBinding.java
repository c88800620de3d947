/*
 * Fills LikeMomentResultItemView's two avatar fields and its match text field by id. unbind clears
 * the same three fields. Each lookup fails at once if its id is missing or the view has the wrong
 * type.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.livebusiness.R;

public class LikeMomentResultItemView_ViewBinding implements Unbinder {
  private LikeMomentResultItemView target;

  @UiThread
  public LikeMomentResultItemView_ViewBinding(LikeMomentResultItemView target, View source) {
    this.target = target;

    target.mUserLeftRiv = Utils.findRequiredViewAsType(source, R.id.riv_userleft, "field 'mUserLeftRiv'", ImageView.class);
    target.mUserRightRiv = Utils.findRequiredViewAsType(source, R.id.riv_userright, "field 'mUserRightRiv'", ImageView.class);
    target.mResultMatchTv = Utils.findRequiredViewAsType(source, R.id.tv_resultmatch, "field 'mResultMatchTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeMomentResultItemView target = this.target;
    // Guards against a second unbind, which throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the row's references to its child views.
    target.mUserLeftRiv = null;
    target.mUserRightRiv = null;
    target.mResultMatchTv = null;
  }
}
