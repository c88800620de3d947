/*
 * Exposes a binding whose getRoot returns the rootView field as it stands.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityFinderBannerViewpagerBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }

}
