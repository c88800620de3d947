/*
 * Exposes a layout root as a plain View through getRoot, with no tracing and no child view fields.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewActiveHomeTabBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
