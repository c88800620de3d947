/*
 * Holds one root view and hands it back unchanged as the binding's root through getRoot.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LiveBoxGiftCountinfoLayoutBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
