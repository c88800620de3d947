package com.dorvinia.cylavik.record.recordutilities;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

/**
 * Thin Java front for a native resampler; the handle from resampleInit must be passed to every
 * later call and freed once with resampleDestroy.
 */
public class JNIResample {
    private static final String TAG = "JNIResample";

    // Native handle for the handle object
    private long handle;

    // init
    public void resampleInit(double sr, double dstsr, int Channels, int quality) {
        MethodTracer.i(92803);
        // A zero handle means native init failed; it is only logged, so later calls still go
        // through with 0.
        handle = srcInit(sr, dstsr, Channels, quality);
        if (handle == 0) {
            AVLog.debug(TAG, "resampleresample init not success");
        }
        MethodTracer.o(92803);
    }

    // calculate resample
    public int doResample(short[] data_in, short[] data_out,
                          int insamplecount, int outsamplecount) {
        MethodTracer.i(92805);
        // Returns the count the native side reports writing into data_out.
        int olen = doSRC(handle, data_in, data_out, insamplecount,
                outsamplecount);
        MethodTracer.o(92805);
        return olen;
    }

    public void resampleDestroy() {
        MethodTracer.i(92806);
        // The handle field is not cleared here, so a second call passes the same value again.
        srcDelete(handle);
        MethodTracer.o(92806);
    }

    /**
     * Calculate native SRC
     *
     * param handle
     *            handle
     *
     */

    private native int doSRC(long handle, short[] data_in, short[] data_out,
                             int insamplecount, int outsamplecount);

    /**
     *
     *
     * param sr
     *            input sample frequency
     * param dstsr
     *            output sample frequency
     * param Channels
     *          The input audio source is single audio or dual audio
     * param quality
     *           audio quality
     */

    private native long srcInit(double sr, double dstsr, int Channels, int quality);

    /**
     *
     *
     * param handle
     *           intermediate resampling buffer handle
     */
    private native void srcDelete(long handle);

    static {
        System.loadLibrary("resample");
    }
}
