/*
 * Implements ViewBinding with just a root-view field, which getRoot hands back unchanged.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewChatUserRelationOperationBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
