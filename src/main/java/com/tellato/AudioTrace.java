/*
 * Wraps a native trace object. The Drtc library loads at class initialization, and the constructor
 * initializes PeerConnectionFactory before creating the native object. startTrace, stopTrace and
 * destroy pass the stored pointer back to native code.
 */
package com.tellato;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.webrtc.PeerConnectionFactory;

public class AudioTrace {

    private long nativePtr;

    static {
        System.loadLibrary("Drtc");
    }

    public AudioTrace(Context context, String absPath, String logTag, String logPath) {

        // Field trials are empty and the internal tracer is off. This runs before create, so the
        // factory is always initialized when the native object is built.
        PeerConnectionFactory.InitializationOptions initializationOptions =
                PeerConnectionFactory.InitializationOptions.builder(context)
                        .setFieldTrials("")
                        .setEnableInternalTracer(false)
                        .createInitializationOptions();
        PeerConnectionFactory.initialize(initializationOptions);
        // Arguments go by position: absPath, logTag and logPath fill the native pathName,
        // pathSLice and path parameters.
        nativePtr = create(absPath, logTag, logPath);
    }

    public void destroy() {
        MethodTracer.i(69030);
        destroy(nativePtr);
        MethodTracer.o(69030);
    }

    public void startTrace() {
        MethodTracer.i(69029);
        startTrace(nativePtr);
        MethodTracer.o(69029);
    }

    public void stopTrace() {
        MethodTracer.i(69031);
        // The long returned by the native stopTrace is discarded.
        stopTrace(nativePtr);
        MethodTracer.o(69031);
    }

    private native long create(String pathName, String pathSLice, String path);

    private native long stopTrace(long nativeP);

    private native void startTrace(long nativeP);

    private native void destroy(long nativeP);

}
