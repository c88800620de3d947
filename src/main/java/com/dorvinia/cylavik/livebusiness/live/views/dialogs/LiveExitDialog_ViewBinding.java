/*
 * Binds LiveExitDialog's content_linear_layout field from a source view, throwing if the view is
 * missing or of the wrong type. unbind clears the field and throws if it is called again after the
 * binding is cleared.
 */
package com.dorvinia.cylavik.livebusiness.live.views.dialogs;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.livebusiness.R;

public class LiveExitDialog_ViewBinding implements Unbinder {
  private LiveExitDialog target;

  @UiThread
  public LiveExitDialog_ViewBinding(LiveExitDialog target, View source) {
    this.target = target;

    target.mContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_linear_layout, "field 'mContentLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveExitDialog target = this.target;
    // A second unbind finds target already null and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLinearLayout = null;
  }
}
