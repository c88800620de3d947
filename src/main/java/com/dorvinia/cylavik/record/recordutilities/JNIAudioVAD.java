/*
 * Declares native detection calls from the audioprocess library: init builds a detector from
 * frame, window and threshold settings, and returns a handle that proc and free take.
 */
package com.dorvinia.cylavik.record.recordutilities;

public class JNIAudioVAD {
	static {
		System.loadLibrary("audioprocess");
	}
	
	public native long init(int samplerate, int framelen, 
			int winframelen, int hopframelen, int fastforwardCnt, int maxDetectedFrameNum,
			float likelyHoodRatioThres, int refreshFarBackModelbySilenceNum);
	
	public native int[] proc(long vad, short[] songbuf);  // NULL - fail.
	
	public native void free(long vad);
}
