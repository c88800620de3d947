/*
 * Wraps the root of bd_ocr_activity_camera without resolving any child views. inflate builds the
 * tree and passes it to bind, which only rejects null and casts the root. Only getRoot is traced;
 * inflate and bind make no tracer calls.
 */
package com.dorvinia.lizhi.lzsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.R;

/**
 * Binding for the camera activity: its root RelativeLayout, which holds the take, crop and
 * confirm screens.
 */
public final class BdOcrActivityCameraBinding implements ViewBinding {
  /**
   * Set only by the constructor; callers get the root from getRootLayout or getRoot.
   */
  private RelativeLayout rootLayout;

  private BdOcrActivityCameraBinding(RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(83942);
    RelativeLayout layout = getRootLayout();
    MethodTracer.o(83942);
    return layout;
  }

  public static BdOcrActivityCameraBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and attach false, so no addView happens on this path.
    return inflate(inflater, null, false);
  }

  public static BdOcrActivityCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root; a requested attach is done by hand
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.bd_ocr_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BdOcrActivityCameraBinding bind(View rootView) {
    // The only check performed: unlike bindings that look up children, this one verifies no ids
    // and fails only on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a RelativeLayout throws ClassCastException here.
    return new BdOcrActivityCameraBinding((RelativeLayout) rootView);
  }
}
