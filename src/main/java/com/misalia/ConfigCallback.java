/*
 * OkHttp callback that turns a request's JSON reply into a success or an error on the supplied
 * UploadCallback. Network failures go to ConfigErrorTask, and unparsable or non-200 replies go to
 * GameListErrorRunnable; both are posted to the main looper. onSuccess runs directly on the thread
 * that delivers the response.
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

import java.io.IOException;

public final class ConfigCallback implements Callback {
   public ConfigCallback(UploadCallback listener) {
      this.listener = listener;
   }

   @Override
   public final void onFailure(Call call, IOException e) {
      MethodTracer.i(135600);
      // The failure handling is posted to the main looper rather than run on the OkHttp callback
      // thread.
      Handler safeHandler = new Handler(Looper.getMainLooper());
      safeHandler.post(new ConfigErrorTask(this, e));
      MethodTracer.o(135600);
   }

   @Override
   public final void onResponse(Call call, Response response) {
      MethodTracer.i(135599);

      try {
         // The body is read once; a null body, an unreadable stream or a parse failure throws and
         // lands in the catch below, which reports it through the same error runnable as a bad
         // code.
         String rawJson = response.body().string();
         System.out.println(rawJson);
         CFCrashData.CFCrashResData resData = LogUploader.gson.fromJson(rawJson, CFCrashData.CFCrashResData.class);
         CFL.info("CFGame_CFGameService", "reqException callback：code=" + resData.code + ", msg=" + resData.message);
         // onSuccess is called only for code 200. Any other code is logged and reported as an
         // error.
         if (resData.code == 200) {
            listener.onSuccess();
         } else {
            // A non-200 code is turned into an Exception whose message carries the code and server
            // message, then posted to the main looper like a parse failure.
            Handler safeHandler = new Handler(Looper.getMainLooper());
            safeHandler.post(new GameListErrorRunnable(this, new Exception("code=" + resData.code + ", msg=" + resData.message)));
         }
      } catch (Exception e) {
         e.printStackTrace();
         Handler safeHandler = new Handler(Looper.getMainLooper());
         safeHandler.post(new GameListErrorRunnable(this, e));
      }

      MethodTracer.o(135599);
   }

   /**
    * Receiver of the outcome; ConfigErrorTask also reaches it through this field.
    */
   public final UploadCallback listener;
}
