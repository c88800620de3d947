/*
 * Implements ViewBinding by returning one stored View field from getRoot, without tracing, lookups
 * or factory methods.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewLiveFollowUserAvaterBinding implements ViewBinding {
  @NonNull
  private View avatarView;

  @Override
  @NonNull
  public View getRoot() {
    return avatarView;
  }

}
