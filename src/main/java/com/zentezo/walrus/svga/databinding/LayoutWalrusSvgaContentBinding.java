/*
 * View binding for a layout holding one LiveSvgaImageView. inflate adds the layout's views
 * directly into the given parent and then calls bind on that parent, so the parent becomes the
 * binding's root. bind looks up the view by id and throws if it is absent, naming the missing
 * resource.
 */
package com.zentezo.walrus.svga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.svga.R;
import com.zentezo.dorvinia.svga.widget.LiveSvgaImageView;

public final class LayoutWalrusSvgaContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LiveSvgaImageView svgaImageView;

  private LayoutWalrusSvgaContentBinding(@NonNull View rootView,
      @NonNull LiveSvgaImageView svgaImageView) {
    this.rootView = rootView;
    this.svgaImageView = svgaImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalrusSvgaContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(83899);
    // The annotation does not stop a null parent at runtime, so the parent is checked here, and
    // MethodTracer.o still runs before the throw.
    if (parent == null) {
       NullPointerException e = new NullPointerException("parent");
       MethodTracer.o(83899);
       throw e;
    }
    // Passing parent as root with no attach flag attaches the inflated views to parent.
    inflater.inflate(R.layout.layout_walrus_svga_content, parent);
    LayoutWalrusSvgaContentBinding binding = bind(parent);
    MethodTracer.o(83899);
    return binding;
  }

  @NonNull
  public static LayoutWalrusSvgaContentBinding bind(@NonNull View rootView) {
    MethodTracer.i(83900);
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.svgaImageView;
      LiveSvgaImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      LayoutWalrusSvgaContentBinding mLayoutSvgaContent = new LayoutWalrusSvgaContentBinding(rootView, svgaImageView);
      MethodTracer.o(83900);
      return mLayoutSvgaContent;
    }
    // Reached only through break missingId; the resource name makes the exception name the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(83900);
    throw e;
  }
}
