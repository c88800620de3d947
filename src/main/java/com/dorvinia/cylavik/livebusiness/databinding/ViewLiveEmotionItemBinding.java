/*
 * Presents a RelativeLayout field as this binding's root view.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewLiveEmotionItemBinding implements ViewBinding {
  /**
   * getEmotionItemLayout and getRoot both hand back this same reference.
   */
  private RelativeLayout emotionItemLayout;


  public RelativeLayout getEmotionItemLayout () {
    return emotionItemLayout;
  }

  /**
   * Goes through the getter and keeps the result in a local, so the tracer exit call runs before
   * the return.
   */
  @Override
  public View getRoot() {
    MethodTracer.i(22533);
    RelativeLayout emotionItemLayout1 = getEmotionItemLayout();
    MethodTracer.o(22533);
    return emotionItemLayout1;
  }

}
