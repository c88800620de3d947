/*
 * Main-thread runnable that logs an exception raised while handling a log upload reply and reports
 * it to the listener as error code 999 with a fixed message.
 */
package com.misalia;

import com.misalia.gamelibrary.utils.CFL;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LogUploadExceptionTask implements Runnable {
   public LogUploadExceptionTask(LogUploadCallback callback, Exception e) {
      this.callback = callback;
      this.exception = e;
   }

   @Override
   public final void run() {
      MethodTracer.i(135674);
      CFL.error("CFGame_CFGameService", "reqLogUpload 接口异常：" + this.exception);
      callback.listener.onError(999, "请求失败");
      MethodTracer.o(135674);
   }

   public final LogUploadCallback callback;
   public final Exception exception;
}
