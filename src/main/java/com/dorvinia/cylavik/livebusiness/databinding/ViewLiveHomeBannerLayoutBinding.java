/*
 * Implements ViewBinding with only a private root View field, which getRoot returns unchanged; it
 * declares no child fields or factory methods.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewLiveHomeBannerLayoutBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
