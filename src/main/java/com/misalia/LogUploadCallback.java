/*
 * OkHttp callback for a log upload. On a 200 reply it reports success, deletes the uploaded file
 * and resets the uploader's retry count. On other replies or exceptions it retries through
 * LogUploader.uploadLog while uploadCount is below 2. Transport failures are reported on the main
 * looper without a retry. uploadCount lives on the uploader, so it is shared by every attempt for
 * that uploader.
 */
package com.misalia;

import android.os.Handler;
import android.os.Looper;

import com.misalia.gamelibrary.module.CFCrashData;
import com.misalia.gamelibrary.utils.CFL;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.File;
import java.io.IOException;

public final class LogUploadCallback implements Callback {
   public LogUploadCallback(LogUploader uploader, UploadCallback listener, File f) {
      this.listener = listener;
      this.file = f;
      this.uploader = uploader;
   }

   @Override
   public final void onFailure(Call call, IOException e) {
      MethodTracer.i(135819);
      Handler safeHandler = new Handler(Looper.getMainLooper());
      // Transport failures go straight to the main-thread error task, and this path neither
      // retries nor changes uploadCount.
      safeHandler.post(new LogUploadErrorTask(this, e));
      MethodTracer.o(135819);
   }

   @Override
   public final void onResponse(Call call, Response response) {
      MethodTracer.i(135818);

      try {
         // The raw reply is logged before parsing.
         String temp = response.body().string();
         CFL.info("CFGame_CFGameService", temp);
         CFCrashData.CFCrashResData resData = LogUploader.gson.fromJson(temp, CFCrashData.CFCrashResData.class);
         // uploadCount values 0 and 1 each allow one retry, so at most two retries follow the
         // first attempt before the else branch runs and resets the count.
         if (resData.code != 200 && uploader.uploadCount < 2) {
            uploader.uploadLog(listener);
            uploader.uploadCount++;
         } else {
            // The file is deleted and the count is reset only here, so the next upload starts with
            // a full retry allowance.
            listener.onSuccess();
            file.delete();
            uploader.uploadCount = 0;
         }
      } catch (Exception e) {
         e.printStackTrace();
         // On an exception the listener is told about the error and, while retries remain, a retry
         // is started; this path counts toward uploadCount.
         Handler safeHandler = new Handler(Looper.getMainLooper());
         safeHandler.post(new LogUploadExceptionTask(this, e));
         if (uploader.uploadCount < 2) {
            uploader.uploadLog(listener);
            uploader.uploadCount++;
         } else {
            uploader.uploadCount = 0;
         }
      }

      MethodTracer.o(135818);
   }

   /**
    * Receiver of the final outcome; the error tasks also reach it through this field.
    */
   public final UploadCallback listener;
   public final File file;
   /**
    * Owner of the shared retry counter and of uploadLog.
    */
   public final LogUploader uploader;
}
