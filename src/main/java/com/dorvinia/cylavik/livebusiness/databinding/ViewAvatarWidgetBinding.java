/*
 * Wraps the avatar widget layout in a typed holder that exposes its one required SVGA image view.
 * inflate attaches the layout to the given parent and then calls bind on that parent, so the
 * parent becomes the root. bind looks the view up by ID and throws if it is absent. Every tracer
 * entry call is paired with a matching exit call before each return or throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.svga.widget.LtSvgaImageView;

/**
 * A view binding for the avatar widget layout.
 *
 * <p>Provides access to subviews of the root which have IDs.
 */
public final class ViewAvatarWidgetBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final LtSvgaImageView svgaWidget;

  private ViewAvatarWidgetBinding(@NonNull View rootView, @NonNull LtSvgaImageView svgaWidget) {
    this.root = rootView;
    this.svgaWidget = svgaWidget;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewAvatarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(98884);
    // An explicit check runs despite the annotation, and it closes the trace before throwing a
    // NullPointerException with the message "parent".
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(98884);
      throw nullPointerException;
    }
    // The layout is attached to the parent, which then serves as the binding root.
    inflater.inflate(R.layout.view_avatar_widget, parent);
    ViewAvatarWidgetBinding result = bind(parent);
    MethodTracer.o(98884);
    return result;
  }

  @NonNull
  public static ViewAvatarWidgetBinding bind(@NonNull View rootView) {
    MethodTracer.i(98885);
    LtSvgaImageView svgaWidget = (LtSvgaImageView) rootView.findViewById(R.id.svga_widget);
    if (svgaWidget == null) {
      // The numeric ID is turned into its resource name so the error message says which view is
      // missing.
      String missingId = rootView.getResources().getResourceName(R.id.svga_widget);
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(98885);
      throw nullPointerException;
    }

    // The binding is only built after the required view has been found, so svgaWidget is never
    // null on a returned instance.
    ViewAvatarWidgetBinding result = new ViewAvatarWidgetBinding(rootView, svgaWidget);
    MethodTracer.o(98885);
    return result;
  }
}
