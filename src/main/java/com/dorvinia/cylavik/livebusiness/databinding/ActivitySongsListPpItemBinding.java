/*
 * Binds the activity_songs_list_pp_item layout, which exposes no child views, so the binding holds
 * only its root. Both inflate overloads inflate the layout without attaching it, optionally add it
 * to the parent, and then hand it to bind, which wraps whatever view it is given without checking
 * its layout or class.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvinia.cylavik.livebusiness.R;

public final class ActivitySongsListPpItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivitySongsListPpItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySongsListPpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySongsListPpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_songs_list_pp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySongsListPpItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit check is the only guard; a null root
    // fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivitySongsListPpItemBinding(rootView);
  }
}
