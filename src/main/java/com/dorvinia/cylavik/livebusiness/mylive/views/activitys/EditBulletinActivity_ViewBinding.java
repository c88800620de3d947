/*
 * Binds EditBulletinActivity's cancel, confirm and bulletin input views from the given source
 * view, throwing IllegalStateException if any id is missing or has the wrong type. unbind clears
 * those three fields once and throws if called a second time.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.livebusiness.R;

public class EditBulletinActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private EditBulletinActivity target;

  @UiThread
  public EditBulletinActivity_ViewBinding(EditBulletinActivity target, View source) {
    this.target = target;

    target.mCancleTv = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'mCancleTv'", TextView.class);
    target.mSureTv = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'mSureTv'", TextView.class);
    target.mBulletinEt = Utils.findRequiredViewAsType(source, R.id.et_bulletin, "field 'mBulletinEt'", FixBytesEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBulletinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancleTv = null;
    target.mSureTv = null;
    target.mBulletinEt = null;
  }
}
