/*
 * Main-thread runnable that logs a failed request's IOException and reports it to the owning
 * ConfigCallback's listener as error code 999 with a fixed message.
 */
package com.misalia;

import com.misalia.gamelibrary.utils.CFL;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.IOException;

public final class ConfigErrorTask implements Runnable {
   public ConfigErrorTask(ConfigCallback callback, IOException error) {
      this.callback = callback;
      this.error = error;
   }

   @Override
   public final void run() {
      MethodTracer.i(96864);
      CFL.error("CFGame_CFGameService", "reqSDKConfig error: " + this.error.toString());
      callback.listener.onError(999, "请求失败");
      MethodTracer.o(96864);
   }

   public final ConfigCallback callback;
   public final IOException error;
}
