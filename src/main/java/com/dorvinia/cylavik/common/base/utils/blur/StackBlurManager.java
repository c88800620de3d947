/*
 * Holds one source bitmap and blurs it on demand through a JavaBlurProcess; each blur call
 * replaces the stored result with the new output and returns it.
 */
package com.dorvinia.cylavik.common.base.utils.blur;

import android.graphics.Bitmap;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StackBlurManager {
    static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Shared pool with one thread per available processor, created when the class loads.
     */
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(CPU_COUNT);
    private final Bitmap sourceBitmap;

    private Bitmap blurredBitmap;
    private final BlurProcess blurProcess;

    public StackBlurManager(Bitmap src) {
        sourceBitmap = src;
        blurProcess = new JavaBlurProcess();
    }


    public Bitmap blur(int mRadius) {
        MethodTracer.i(55835);
        blurredBitmap = blurProcess.blur(sourceBitmap, mRadius);
        MethodTracer.o(55835);
        return blurredBitmap;
    }

}
