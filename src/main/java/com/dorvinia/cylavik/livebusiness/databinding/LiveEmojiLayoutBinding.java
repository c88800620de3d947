/*
 * Exposes a stored root view through the ViewBinding interface's getRoot method.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LiveEmojiLayoutBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
