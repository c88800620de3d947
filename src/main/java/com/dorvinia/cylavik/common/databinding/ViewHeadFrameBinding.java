/*
 * Binds the view_head_frame layout to an ImageView and an LtSvgaImageView for the avatar frame.
 * inflate loads the layout straight into the given parent and then binds on that parent. bind
 * searches the root for both ids and builds the binding only when both are found. If a view is
 * missing, bind throws a NullPointerException that names the missing resource.
 */
package com.dorvinia.cylavik.common.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.svga.widget.LtSvgaImageView;

public final class ViewHeadFrameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final LtSvgaImageView svgaAvatarFrame;

  /**
   * rootView is whatever view was passed to bind; after inflate that is the parent itself.
   */
  private ViewHeadFrameBinding(@NonNull View rootView, @NonNull ImageView ivAvatarFrame,
      @NonNull LtSvgaImageView svgaAvatarFrame) {
    this.rootView = rootView;
    this.ivAvatarFrame = ivAvatarFrame;
    this.svgaAvatarFrame = svgaAvatarFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadFrameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(93198);
    // Parent is required because this two-argument inflate attaches the layout to it and then uses
    // the parent as the binding root.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(93198);
      throw e;
    }
    inflater.inflate(R.layout.view_head_frame, parent);
    ViewHeadFrameBinding viewHeadFrameBinding = bind(parent);
    MethodTracer.o(93198);
    return viewHeadFrameBinding;
  }

  @NonNull
  public static ViewHeadFrameBinding bind(@NonNull View rootView) {
    MethodTracer.i(93199);
    int id;
    // Each lookup sets id before the search, so leaving the labeled block early keeps the id of
    // the first view not found for the error message.
    missingId: {
      id = R.id.iv_avatar_frame;
      ImageView ivAvatarFrame = (ImageView) rootView.findViewById(id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.svga_avatar_frame;
      LtSvgaImageView svgaAvatarFrame = (LtSvgaImageView) rootView.findViewById(id);
      if (svgaAvatarFrame == null) {
        break missingId;
      }

      ViewHeadFrameBinding viewHeadFrameBinding = new ViewHeadFrameBinding(rootView, ivAvatarFrame, svgaAvatarFrame);
      MethodTracer.o(93199);
      return viewHeadFrameBinding;
    }
    // getResourceName turns the integer id into its resource name so the exception text names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(93199);
    throw nullPointerException;
  }
}
