/*
 * Wraps a native audio stream opened from a file path, reading raw bytes and reporting channels,
 * sample rate, duration and position. The constructor throws IllegalArgumentException when the
 * native open returns 0, so a constructed instance starts with a nonzero handle. Each accessor
 * passes that handle straight to its native counterpart, and decoderDestroy releases it.
 */
package com.dorvinia.cylavik.record.recordutilities;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class JNIFFmpegStream {

    private long handle = 0;
    
    public JNIFFmpegStream(String filePath) {
    	handle = openFFStream(filePath, filePath.length());
    	
    	if (handle == 0) {
    		throw new IllegalArgumentException("couldn't open file");
    	}
    	
    }
    
    public int getNumChannels() {
        MethodTracer.i(92749);
    	int channels = getChannels(handle);
        MethodTracer.o(92749);
    	return channels;
    }
    
    public long getLength() {
        MethodTracer.i(92750);
    	long duration = getDuration(handle);
        MethodTracer.o(92750);
    	return duration;
    }
    
    public int getSampleRate() {
        MethodTracer.i(92748);
    	int sampleRate = getSampleRate(handle);
        MethodTracer.o(92748);
    	return sampleRate;
    }
    
    public long getPosition() {
        MethodTracer.i(92752);
    	long currentPos = getCurrentPos(handle);
        MethodTracer.o(92752);
    	return currentPos;
    }
    
    /**
     * Fills a byte buffer rather than a short array; size is passed through to native code
     * unchanged.
     */
    public int readSamples(byte[] buffer, int size) {
        MethodTracer.i(92751);
    	int read = readSamples(handle, buffer, size);
        MethodTracer.o(92751);
    	return read;
    }
    
    public long skipSamples(long length) {
        MethodTracer.i(92753);
    	// length goes to the native seek without conversion, unlike JNIFFmpegDecoder.skipSamples,
    	// which turns a sample count into milliseconds first.
    	long position = seekFFStream(handle, length);
        MethodTracer.o(92753);
    	return position;
    }
    public void decoderDestroy(){
        MethodTracer.i(92754);
    	releaseFFStream(handle);
        MethodTracer.o(92754);
    }
    
    private native long openFFStream(String pathString, long length);
    private native int getChannels(long obj);
    private native int getSampleRate(long obj);
    private native long getDuration(long obj);
    private native long getCurrentPos(long obj);    
    private native void releaseFFStream(long obj);
    private native int readSamples(long obj, byte[] data, int size);
    private native long seekFFStream(long obj, long positionSec);
    
    public int sp = 0;
}
