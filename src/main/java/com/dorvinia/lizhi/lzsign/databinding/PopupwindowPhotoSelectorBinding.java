/*
 * Builds and binds the photo selector popup layout, exposing its album, camera and cancel text
 * views. inflate loads the layout without attaching it and hands the root to bind. bind checks the
 * three children in that order and builds the holder only when all of them are found. Otherwise it
 * throws a NullPointerException with the resource name of the first missing id.
 */
package com.dorvinia.lizhi.lzsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.R;

public final class PopupwindowPhotoSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView albumText;

  @NonNull
  public final TextView cameraText;

  @NonNull
  public final TextView cancelText;

  /**
   * The constructor is private, so instances come only from bind after all three lookups have
   * succeeded.
   */
  private PopupwindowPhotoSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView albumText, @NonNull TextView cameraText, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.albumText = albumText;
    this.cameraText = cameraText;
    this.cancelText = cancelText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(84466);
    ConstraintLayout layout = this.getRootLayout();
    MethodTracer.o(84466);
    return layout;
  }

  @NonNull
  public static PopupwindowPhotoSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(84463);
    // A null parent with false attach returns a detached root that has no container layout
    // parameters.
    PopupwindowPhotoSelectorBinding binding = inflate(inflater, (ViewGroup) null, false);
    MethodTracer.o(84463);
    return binding;
  }

  @NonNull
  public static PopupwindowPhotoSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(84464);
    // The inflater never attaches the root; attaching happens only through the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow_photo_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PopupwindowPhotoSelectorBinding binding = bind(root);
    MethodTracer.o(84464);
    return binding;
  }

  @NonNull
  public static PopupwindowPhotoSelectorBinding bind(@NonNull View rootView) {
    MethodTracer.i(84465);
    int id;
    // Lookups run album, then camera, then cancel, so if tv_camera and tv_cancel are both missing,
    // the message names tv_camera.
    missingId: {
      // Leaves the block with the id of the first missing child view.
      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root throws
      // ClassCastException here.
      PopupwindowPhotoSelectorBinding binding = new PopupwindowPhotoSelectorBinding((ConstraintLayout) rootView, tvAlbum, tvCamera, tvCancel);
      MethodTracer.o(84465);
      return binding;
    }

    // This is reached only through break, so id is the failed lookup; the exit trace call precedes
    // the throw to keep it paired with the entry call.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(84465);
    throw exception;
  }
}
