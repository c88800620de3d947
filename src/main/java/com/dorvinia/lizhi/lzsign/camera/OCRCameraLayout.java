package com.dorvinia.lizhi.lzsign.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the OCR camera screens (take picture, crop, confirm result): holds the screen's
 * preview and controls. Written from the screens' bindings, which name only this root.
 */
public class OCRCameraLayout extends FrameLayout {

  public OCRCameraLayout(Context context) {
    super(context);
  }

  public OCRCameraLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public OCRCameraLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
