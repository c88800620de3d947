/*
 * Holds the one view that layout_walrus_root_layout must contain, looked up under the parent the
 * layout is inflated into. inflate adds the layout's children straight into the given parent and
 * then binds that parent, so the parent itself becomes the binding's root.
 */
package com.zentezo.walrus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.walrus.R;

/**
 * Binding of layout_walrus_root_layout, a merge layout: its children go into the parent given to
 * inflate, which is then the root.
 */
public final class LayoutWalrusRootLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flAnimContainter;

  private LayoutWalrusRootLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout flAnimContainter) {
    this.rootView = rootView;
    this.flAnimContainter = flAnimContainter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalrusRootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout has no root of its own; a null parent fails here
    // with a NullPointerException named "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_walrus_root_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWalrusRootLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.fl_anim_containter;
    // The container is searched for below rootView; when it is absent, the id's resource name is
    // looked up only to make the error message readable.
    FrameLayout flAnimContainter = ViewBindings.findChildViewById(rootView, id);
    if (flAnimContainter == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutWalrusRootLayoutBinding(rootView, flAnimContainter);
  }
}
