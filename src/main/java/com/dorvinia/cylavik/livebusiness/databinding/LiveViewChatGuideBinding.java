/*
 * Wraps a single PPTipView as a ViewBinding, with getRoot returning the view held by getTipView.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;

/**
 * 聊天引导
 */
public final class LiveViewChatGuideBinding implements ViewBinding {
   @NonNull
   private PPTipView tipView;

   @NonNull
   public PPTipView getTipView() {
      return this.tipView;
   }

   /**
    * Reads the tip view through its getter between matching MethodTracer entry and exit calls.
    */
   @Override
   @NonNull
   public View getRoot() {
      MethodTracer.i(22148);
      PPTipView view = this.getTipView();
      MethodTracer.o(22148);
      return view;
   }
}
