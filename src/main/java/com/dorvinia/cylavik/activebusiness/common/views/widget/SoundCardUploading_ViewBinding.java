/*
 * Binds the ic_uploading icon of a SoundCardUploading to its icUploading field and clears it on
 * unbind. A missing view, or one of another type, fails at construction with a message that names
 * the field.
 */
package com.dorvinia.cylavik.activebusiness.common.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class SoundCardUploading_ViewBinding implements Unbinder {
  private SoundCardUploading target;

  @UiThread
  public SoundCardUploading_ViewBinding(SoundCardUploading target, View source) {
    this.target = target;

    target.icUploading = Utils.findRequiredViewAsType(source, R.id.ic_uploading, "field 'icUploading'", IconFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundCardUploading target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icUploading = null;
  }
}
