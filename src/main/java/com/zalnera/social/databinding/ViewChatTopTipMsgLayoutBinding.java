/*
 * Implements ViewBinding with only a root-view field, which getRoot returns as is.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewChatTopTipMsgLayoutBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
