/*
 * Shows toasts from any thread, moving the work onto the main looper when called from elsewhere.
 * The short variant inflates a custom layout into a ToastCompt. On API level 25, ToastCompt's show
 * uses reflection to replace the Toast's internal handler with CFToastHandler, which catches
 * exceptions thrown while those messages are dispatched and otherwise passes each one to the
 * original handler. Both variants only log an error when CFGameSDKInternal returns no application.
 */
package com.misalia.gamelibrary.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.misalia.gamelibrary.CFGameSDKInternal;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.seal.luk.R;

import java.lang.reflect.Field;

public class CFToast {
  private static final String TAG = "CFGame_CFToast";

  public static void show(String message) {
    MethodTracer.i(100107);
    showTeShort(message);
    MethodTracer.o(100107);
  }

  public static void showDebugToast(String message) {
  }

  /**
   * Standard long toast. Off the main thread, the application context is captured first and the
   * work is handed to CFCoreUtils.runInMainThread.
   */
  public static void showLong(String message) {
    MethodTracer.i(100108);
    Context context = CFGameSDKInternal.getApplication();
    if (context == null) {
      Log.e(TAG, "application is null!");
    } else if (Looper.myLooper() != Looper.getMainLooper()) {
      final Context appContext = context.getApplicationContext();
      CFCoreUtils.runInMainThread(
        new Runnable() {
          @Override
          public void run() {
            Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
          }
        });
    } else {
      Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
    MethodTracer.o(100108);
  }

  /**
   * Makes sure showTePrompt runs on the main thread, posting to a Handler on the main looper when
   * the caller is on another thread.
   */
  public static void showTeShort(final String text) {
    MethodTracer.i(100109);
    Context context = CFGameSDKInternal.getApplication();

    if (context == null) {
      Log.e(TAG, "application is null!");
      MethodTracer.o(100109);
      return;
    }
    final Context myContext = context.getApplicationContext();
    if (Looper.myLooper() != Looper.getMainLooper()) {
      new Handler(Looper.getMainLooper())
        .post(
          new Runnable() {
            @Override
            public void run() {
              MethodTracer.i(100080);
              showTePrompt(myContext, text);
              MethodTracer.o(100080);
            }
          });
    } else {
      showTePrompt(myContext, text);
    }
    MethodTracer.o(100109);
  }

  /**
   * Returns silently on empty text or a null context.
   */
  public static void showTePrompt(Context context, String value) {
    MethodTracer.i(100110);
    if (TextUtils.isEmpty(value) || context == null) {
      MethodTracer.o(100110);
      return;
    }
    View root =
      LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.cf_view_common_toast, null);

    TextView tvPrompt = root.findViewById(R.id.tvCFToast);
    int width = CFDensityUtil.getDisplayWidth(context);

    // Caps the text width at 80% of the display width, so long messages wrap; for example, a width
    // of 1080 gives 864.
    tvPrompt.setMaxWidth((int) (width * 0.8));
    tvPrompt.setText(value);

    ToastCompt toastCompat = new ToastCompt(context.getApplicationContext());
    // Centered vertically, with no offset.
    toastCompat.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
    toastCompat.setDuration(Toast.LENGTH_SHORT);
    toastCompat.setView(root);

    toastCompat.show();
    MethodTracer.o(100110);
  }

  /**
   * A Toast whose show catches and prints exceptions and, on API level 25 only, installs
   * CFToastHandler first.
   */
  public static class ToastCompt extends Toast {

    public ToastCompt(Context context) {
      super(context);
    }

    @Override
    public void show() {
      MethodTracer.i(100089);
      try {
        // The handler is replaced before super.show, so the messages the show produces pass
        // through the wrapper.
        if (CFToast.isSdk25()) {
          CFToast.setupHandler(this);
        }
        super.show();
      } catch (Exception e) {
        e.printStackTrace();
      }
      MethodTracer.o(100089);
    }
  }

  public static boolean isSdk25() {
    return Build.VERSION.SDK_INT == 25;
  }

  /**
   * Reads Toast's private mTN field and that object's mHandler, then stores a CFToastHandler that
   * wraps the original. Any reflection failure, such as a missing field, is logged through
   * CFL.error and the toast keeps its own handler.
   */
  private static void setupHandler(Toast toastObj) {
    MethodTracer.i(100111);
    try {
      Field mTNField = Toast.class.getDeclaredField("mTN");
      mTNField.setAccessible(true);
      Object tn = mTNField.get(toastObj);
      Field mHandlerField = tn.getClass().getDeclaredField("mHandler");
      mHandlerField.setAccessible(true);
      Handler mHandler = (Handler) mHandlerField.get(tn);
      mHandlerField.set(tn, new CFToastHandler(mHandler));
    } catch (Exception e) {
      CFL.error(TAG, "the toast exception is:" + e.getMessage());
    }
    MethodTracer.o(100111);
  }

  /**
   * dispatchMessage catches and prints anything thrown, and handleMessage delegates to the wrapped
   * handler, so handling only changes in that exceptions no longer propagate.
   */
  public static class CFToastHandler extends Handler {
    private Handler mOriginalHandler;

    public CFToastHandler(Handler handler) {
      mOriginalHandler = handler;
    }

    @Override
    public void dispatchMessage(Message msg) {
      MethodTracer.i(100085);
      try {
        super.dispatchMessage(msg);
      } catch (Exception e) {
        e.printStackTrace();
      }
      MethodTracer.o(100085);
    }

    @Override
    public void handleMessage(Message msg) {
      MethodTracer.i(100086);
      mOriginalHandler.handleMessage(msg);
      MethodTracer.o(100086);
    }
  }
}
