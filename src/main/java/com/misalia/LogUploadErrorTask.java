/*
 * Main-thread runnable that logs a log upload's transport IOException and reports it to the
 * listener as error code 999 with a fixed message.
 */
package com.misalia;

import com.misalia.gamelibrary.utils.CFL;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.IOException;

public final class LogUploadErrorTask implements Runnable {
   public LogUploadErrorTask(LogUploadCallback callback, IOException error) {
      this.callback = callback;
      this.error = error;
   }

   @Override
   public final void run() {
      MethodTracer.i(135722);
      CFL.error("CFGame_CFGameService", "reqLogUpload error: " + this.error.toString());
      callback.listener.onError(999, "请求失败");
      MethodTracer.o(135722);
   }

   public final LogUploadCallback callback;
   public final IOException error;
}
