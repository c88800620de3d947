/*
 * Assigns the activity's three fragment container views by id and clears them again on unbind. The
 * constructor fails if any of the views is missing, and a second unbind throws because target is
 * set to null the first time.
 */
package com.dorvinia.cylavik.mine.minorauth.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;

public class MinorAuthActivity_ViewBinding implements Unbinder {
  private MinorAuthActivity target;

  @UiThread
  public MinorAuthActivity_ViewBinding(MinorAuthActivity target, View source) {
    this.target = target;


    // Each lookup throws when the id isn't found under source.
    target.mTakePhotoFragmentView = Utils.findRequiredView(source, R.id.take_photo_fragment, "field 'mTakePhotoFragmentView'");
    target.mMakeChoiceAndStatusView = Utils.findRequiredView(source, R.id.make_choice_and_status_fragment, "field 'mMakeChoiceAndStatusView'");
    target.mMakeChoicePhotoView = Utils.findRequiredView(source, R.id.make_choice_photo_fragment, "field 'mMakeChoicePhotoView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MinorAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;


    target.mTakePhotoFragmentView = null;
    target.mMakeChoiceAndStatusView = null;
    target.mMakeChoicePhotoView = null;
  }
}
