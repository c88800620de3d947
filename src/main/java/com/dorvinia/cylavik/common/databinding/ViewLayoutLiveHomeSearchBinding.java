/*
 * Exposes a layout's root view through the ViewBinding interface; getRoot returns whatever view
 * the private rootView field holds.
 */
package com.dorvinia.cylavik.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 自动生成的代码，建议使用View Binding
 */
public final class ViewLayoutLiveHomeSearchBinding implements ViewBinding {

  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
