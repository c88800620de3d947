/*
 * Wraps the root of bd_ocr_crop as an OCRCameraLayout without resolving children. inflate creates
 * the tree and hands it to bind, which only rejects null and casts. Tracer calls appear only in
 * getRoot.
 */
package com.dorvinia.lizhi.lzsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.R;
import com.dorvinia.lizhi.lzsign.camera.OCRCameraLayout;

public final class BdOcrCropBinding implements ViewBinding {
  /**
   * Assigned once by the constructor and returned by both root accessors.
   */
  private OCRCameraLayout rootLayout;

  private BdOcrCropBinding(OCRCameraLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  public OCRCameraLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(83989);
    OCRCameraLayout layout = getRootLayout();
    MethodTracer.o(83989);
    return layout;
  }

  public static BdOcrCropBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  public static BdOcrCropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; a requested attach is done by hand
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.bd_ocr_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BdOcrCropBinding bind(View rootView) {
    // The only check made; children are never looked up, so their absence cannot fail binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException when the root is not an OCRCameraLayout.
    return new BdOcrCropBinding((OCRCameraLayout) rootView);
  }
}
