/*
 * Implements ViewBinding over a single View field, rootView, which getRoot returns directly, with
 * no tracing calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContainerLiveWidgetBinding implements ViewBinding {
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
