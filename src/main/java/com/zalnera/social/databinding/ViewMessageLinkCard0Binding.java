/*
 * Satisfies the ViewBinding contract by handing back the stored rootView field as the root view
 * from getRoot.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class ViewMessageLinkCard0Binding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
