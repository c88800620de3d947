/*
 * Wraps one ConstraintLayout as a ViewBinding, with getRoot returning what getBubbleLayout holds.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 提醒上麦气泡
 */
public final class LiveViewBubbleRemindOnMicBinding implements ViewBinding {
   @NonNull
   private ConstraintLayout bubbleLayout;

   @NonNull
   public ConstraintLayout getBubbleLayout() {
      return this.bubbleLayout;
   }

   /**
    * Goes through getBubbleLayout between matching MethodTracer entry and exit calls that share
    * one argument.
    */
   @Override
   @NonNull
   public View getRoot() {
      MethodTracer.i(22140);
      ConstraintLayout layout = this.getBubbleLayout();
      MethodTracer.o(22140);
      return layout;
   }
}
