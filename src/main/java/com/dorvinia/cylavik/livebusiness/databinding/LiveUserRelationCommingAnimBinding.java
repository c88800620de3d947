/*
 * Wraps a single LiveSvgaUserRelationLayout as a ViewBinding. getRoot hands back the same object
 * that getRelationLayout returns.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;

/**
 * 关注关系来访动画
 */
public final class LiveUserRelationCommingAnimBinding implements ViewBinding {
   @NonNull
   private LiveSvgaUserRelationLayout relationLayout;

   @NonNull
   public LiveSvgaUserRelationLayout getRelationLayout() {
      return this.relationLayout;
   }

   /**
    * Delegates to getRelationLayout between MethodTracer.i and MethodTracer.o with one shared
    * argument, calling o before returning.
    */
   @Override
   @NonNull
   public View getRoot() {
      MethodTracer.i(22132);
      LiveSvgaUserRelationLayout layout = this.getRelationLayout();
      MethodTracer.o(22132);
      return layout;
   }
}
