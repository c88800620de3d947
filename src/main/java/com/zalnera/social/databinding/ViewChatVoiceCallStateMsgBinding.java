/*
 * Implements ViewBinding with a single root-view field, which getRoot returns directly.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewChatVoiceCallStateMsgBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
