/*
 * Wraps one native audio-processing instance that is identified by a long handle. The constructor
 * configures it through the native init and keeps the handle it returns. process, getMetrics and
 * destroy forward to native code only while the handle is non-zero. destroy resets the handle to
 * 0, so after it process does nothing and getMetrics returns null. The public onLog,
 * onLowSpeechVolume and onSpeechVolume methods log, and the two volume methods also pass their
 * values on to the observer given at construction.
 */
package com.dorvinia.cylavik.rtcdorime.xapm;

import androidx.annotation.Keep;

import com.tellato.DrtcImpl;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

@Keep
public class XApmJni {
    private String TAG = "XApmJni";
    private XApmObserver observer;
    /**
     * 0 means there is no native instance, either because one was never created or because it has
     * been destroyed.
     */
    private long handle = 0L;

    static {
        // Runs once when the class is initialized, which is before any of its native methods can
        // be called.
        DrtcImpl.initializeNativeLibs();
    }

    public XApmJni(XApmObserver observer,
                   int sampleRate,
                   int channelNum,
                   int frameMs,
                   float speakingVolumeThreshold,
                   int speakingIntervalMs,
                   XApmModeType modeType,
                   boolean enableNs,
                   boolean enableAgc) {
        AVLog.debug("XApmJni", "[xapm] XApmJni. sr:" + sampleRate + " channels:" + channelNum +
                " frameLen:" + frameMs + " speechInterval:" + speakingIntervalMs +
                " enableNs:" + enableNs + " enableAgc:" + enableAgc);
        this.observer = observer;
        // The mode's index goes into the native ns_level parameter, and the native argument order
        // differs from the constructor's, because enableNs comes before the mode index.
        this.handle = init(sampleRate, channelNum, frameMs, speakingVolumeThreshold, speakingIntervalMs,
                enableNs, modeType.getIndex(), enableAgc);
        AVLog.debug(TAG, "[xapm] XApmJni handle=" + handle);
    }

    private native long init(int inputSamplingRate,
                             int channel,
                             int frameMs,
                             float speakingVolumeThreshold,
                             int speakingIntervalMs,
                             boolean enableNs,
                             int ns_level,
                             boolean enableAgc);

    private native void process(long handle, short[] shortArray, int size);

    private native void destroy(long handle);

    private native Metrics getMetrics(long handle);

    public void destroy() {
        MethodTracer.i(68940);
        // The guard makes repeated destroy calls harmless.
        if (0L != this.handle) {
            destroy(this.handle);
            // Clearing the handle makes later process and getMetrics calls skip native code
            // instead of passing a destroyed handle to it.
            this.handle = 0L;
        }
        MethodTracer.o(68940);
    }

    public Metrics getMetrics() {
        MethodTracer.i(68936);
        if (0L != this.handle) {
            // Metrics is only returned while a native instance exists; a caller must handle null
            // after destroy.
            Metrics metrics = getMetrics(this.handle);
            MethodTracer.o(68936);
            return metrics;
        } else {
            MethodTracer.o(68936);
            return null;
        }
    }

    public void onLog(String log) {
        MethodTracer.i(68937);
        AVLog.info(TAG, "[xapm] onLogCallback " + log);
        MethodTracer.o(68937);
    }

    public void onLowSpeechVolume(float result) {
        MethodTracer.i(68939);
        // When there is no observer, the event is dropped and nothing is logged.
        if (null != observer) {
            AVLog.info(TAG, "[xapm] onLowSpeechVolume " + result);
            observer.onLowSpeechVolume(result);
        }
        MethodTracer.o(68939);
    }

    public void onSpeechVolume(float result, float total) {
        MethodTracer.i(68938);
        if (null != observer) {
            AVLog.info(TAG, "[xapm] onSpeechVolume " + result + " " + total);
            observer.onSpeechVolume(result, total);
        }
        MethodTracer.o(68938);
    }

    public void process(short[] in, int size) {
        MethodTracer.i(68935);
        // Frames passed after destroy, or after init returned 0, are silently ignored.
        if (0L != this.handle) {
            process(this.handle, in, size);
        }
        MethodTracer.o(68935);
    }
}
