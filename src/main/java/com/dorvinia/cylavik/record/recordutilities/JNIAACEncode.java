/*
 * Declares native encoder calls loaded from the encoder library; init returns a long handle that
 * encode, flush and destroy each take.
 */
package com.dorvinia.cylavik.record.recordutilities;

public class JNIAACEncode {
	static {
		System.loadLibrary("encoder");
	}
	public native long init(int channel, int sampleRate, int bitRate, int[] minInputSampleSize); 
    public native byte[] encode(long encoderHandle, short[] input, int length);
    public native byte[] flush(long encoderHandle);
    public native void destroy(long encoderHandle);
}
