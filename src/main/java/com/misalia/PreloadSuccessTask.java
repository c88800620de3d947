/*
 * Main-thread runnable that tells the SDK's global preload callback that a game finished
 * preloading, passing the game id and the constant 1. It does nothing when that callback is unset
 * and only logs a NullPointerException thrown by the callback.
 */
package com.misalia;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.utils.CFL;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class PreloadSuccessTask implements Runnable {
   public PreloadSuccessTask(String gameId) {
      this.gameId = gameId;
   }

   @Override
   public final void run() {
      MethodTracer.i(96826);
      CFGameSDK.ICFPreloadGameCallback callback = CFGameSDK.gCFPreloadGameCallback;
      if (callback != null) {
         try {
            callback.onPreLoadGameSuccess(this.gameId, 1);
         } catch (NullPointerException e) {
            CFL.warn("CFGame_CFGamePreloadGameEngine", " onPreLoadGameSuccess failed: " + e);
         }
      }

      MethodTracer.o(96826);
   }

   public final String gameId;
}
