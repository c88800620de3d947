/*
 * Implements ViewBinding by returning the rootView field straight from getRoot, with no lookups or
 * tracer calls.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 服务状态view
 */
public final class AccompanyOrderLayoutAccompanyServiceProgressBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
