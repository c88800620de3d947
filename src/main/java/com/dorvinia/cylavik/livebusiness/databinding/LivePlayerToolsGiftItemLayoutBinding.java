/*
 * Keeps a RoundConstraintLayout as its root and returns it from getRoot, narrowing the ViewBinding
 * return type so callers get that layout type directly.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class LivePlayerToolsGiftItemLayoutBinding implements ViewBinding {
  @NonNull
  private RoundConstraintLayout rootView;

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }
}
