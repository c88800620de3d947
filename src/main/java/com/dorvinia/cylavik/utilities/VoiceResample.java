/*
 * Resamples 16-bit audio through a native JNIFFmpegResampler handle and passes the result through
 * a cycle buffer. open must run before resample, which otherwise returns 0. Each resample call
 * writes the converted samples into the buffer and reads back at most output.length of them,
 * always an even count. release frees the native handle and drops the buffer, and a later open
 * creates a new one.
 */
package com.dorvinia.cylavik.utilities;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebroadcast.LiveBroadcastCycleBuffer;
import com.dorvinia.cylavik.record.recordutilities.JNIFFmpegResampler;

public class VoiceResample {
    private LiveBroadcastCycleBuffer cycleBuffer;
    private int channels = 1;
    private JNIFFmpegResampler resampler;
    private long resamplerHandle;
    private int processedLength = 0;

    public void open(int inSampleRate, int inChannels, int outSampleRate, int outChannels, int frameSamples) {
        MethodTracer.i(102829);
        this.resampler = new JNIFFmpegResampler();
        if (this.cycleBuffer == null) {
            this.cycleBuffer = new LiveBroadcastCycleBuffer(20480);
        }
        this.resamplerHandle = this.resampler.openFFResampler(inChannels, 16, inSampleRate, frameSamples, outChannels, 16, outSampleRate);
        this.channels = outChannels;
        MethodTracer.o(102829);
    }

    public int resample(short[] input, short[] output) {
        int count;
        MethodTracer.i(102830);
        if (this.resampler == null) {
            MethodTracer.o(102830);
            return 0;
        }
        this.processedLength = this.resampler.processFFResampler(this.resamplerHandle, input, output);
        // The converter's return value is divided by the output channel count before it is used as
        // the write length.
        this.processedLength /= this.channels;
        this.cycleBuffer.write(output, this.processedLength);
        if (this.cycleBuffer.getAvailable() < 2) {
            MethodTracer.o(102830);
            return 0;
        }
        if (this.cycleBuffer.getAvailable() <= output.length) {
            count = this.cycleBuffer.getAvailable();
        } else {
            count = output.length;
        }
        // Rounds down to an even number. For example, 7 available with a 10-slot output gives
        // count 7 and reads 6, leaving 1 in the buffer for the next call.
        int evenCount = (count - count % 2);
        this.cycleBuffer.read(output, evenCount);
        MethodTracer.o(102830);
        return evenCount;
    }

    public void release() {
        MethodTracer.i(102831);
        if (this.resampler != null) {
            this.resampler.releaseFFResampler(this.resamplerHandle);
            this.resampler = null;
        }
        this.cycleBuffer = null;
        MethodTracer.o(102831);
    }

    public VoiceResample() {
        this.cycleBuffer = new LiveBroadcastCycleBuffer(20480);
    }
}
