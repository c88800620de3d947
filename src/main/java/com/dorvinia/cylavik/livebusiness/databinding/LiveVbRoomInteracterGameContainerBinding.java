/*
 * Wraps a single LiveRoomGameContainerView as a ViewBinding, with getRoot returning the object
 * held by getGameContainer.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveRoomGameContainerView;

/**
 * 直播间互动游戏容器
 */
public final class LiveVbRoomInteracterGameContainerBinding implements ViewBinding {
   @NonNull
   private LiveRoomGameContainerView gameContainer;

   @NonNull
   public LiveRoomGameContainerView getGameContainer() {
      return this.gameContainer;
   }

   /**
    * Fetches the container through its getter between matching MethodTracer.i and MethodTracer.o
    * calls, so the exit is recorded before the view is returned.
    */
   @Override
   @NonNull
   public View getRoot() {
      MethodTracer.i(22136);
      LiveRoomGameContainerView view = this.getGameContainer();
      MethodTracer.o(22136);
      return view;
   }
}
