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
    private HandlerThread handlerThread = null;
    private Handler handler = null;

    public LZHandlerThread()
    {
        initThread();
    }

    /**
     * Priority 1 is passed as the thread priority; handler stays null after init.
     */
    private void initThread()
    {
        MethodTracer.i(69791);
        Ln.debug("LZHandlerThread init");
        handler = null;
        handlerThread = new HandlerThread("LZHandlerThread", 1);
        handlerThread.start();
        MethodTracer.o(69791);
    }
}
