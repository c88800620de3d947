/*
 * Starts a named background HandlerThread on construction and posts Runnables to it through a
 * Handler created on the first post.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import android.os.Handler;
import android.os.HandlerThread;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 开启一个后台线程
 *
 */
public class LZHandlerThread
{
    private static volatile long mainThreadId = -1;
    private HandlerThread handlerThread = null;
    private Handler handler = null;

    /**
     * Records the id of the thread the app's boot runs on as its main thread.
     */
    public static void setMainThreadId(long id)
    {
        mainThreadId = id;
    }

    public LZHandlerThread()
    {
        initThread();
    }

    private void initThread()
    {
        MethodTracer.i(69791);
        Ln.debug("LZHandlerThread init");
        // Clearing the handler makes the next post build a new one on the new thread's looper.
        handler = null;
        handlerThread = new HandlerThread("LZHandlerThread", 1);
        handlerThread.start();
        MethodTracer.o(69791);
    }

    public boolean post(Runnable runnable)
    {
        if (handler == null) {
            // HandlerThread.getLooper blocks until the started thread has prepared its looper.
            handler = new Handler(handlerThread.getLooper());
        }
        return handler.post(runnable);
    }
}
