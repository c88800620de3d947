/*
 * Holds four public float audio-level readings, in dB by their field comments, and formats them as
 * one string for logging; the native getMetrics call in XApmJni returns objects of this type, and
 * @Keep stops the class from being removed or renamed when shrinking.
 */
package com.dorvinia.cylavik.rtcdorime.xapm;

import androidx.annotation.Keep;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 参数统计
 */
@Keep
public class Metrics {
    /**
     * 录音人声音量
     */
    public float captureVolumeDb;
    /**
     * 处理后录音人声音量
     */
    public float processedVolumeDb;
    /**
     * 录音环境噪音音量
     */
    public float captureBackgroundNoiseDb;
    /**
     * 处理后录音环境噪音音量
     */
    public float processedBackgroundNoiseDb;

    @Override
    public String toString() {
        MethodTracer.i(68741);
        // The string is built first so that the MethodTracer exit call runs before the method
        // returns.
        String metrics = "Metrics{" +
                "captureVolumeDb=" + captureVolumeDb +
                ", processedVolumeDb=" + processedVolumeDb +
                ", captureBackgroundNoiseDb=" + captureBackgroundNoiseDb +
                ", processedBackgroundNoiseDb=" + processedBackgroundNoiseDb +
                '}';
        MethodTracer.o(68741);
        return metrics;
    }
}
