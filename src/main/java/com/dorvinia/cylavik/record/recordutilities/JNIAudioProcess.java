/*
 * Declares native audio processing calls loaded from the audioprocess library, all keyed by the
 * long handle that init returns. Alongside them sits a Java-side volume relay: onVolumeChanged
 * passes a volume reading to whichever of two listeners has been set through setListener and
 * setAudioVolumeListener.
 */
package com.dorvinia.cylavik.record.recordutilities;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.livebroadcast.LiveBroadcastEngine;
import com.dorvinia.cylavik.record.audiomixerclient.AudioRecordListener;

public class JNIAudioProcess {

	private static final String TAG = "JNIAudioProcess";
    public static enum LZRecordVoiceType {
    	Default,
    	DEEPMAN,
    	WARMWOMAN
    };   
    
    static {
        System.loadLibrary("audioprocess");
    }

    /**
     * Returns the handle that every other native method here takes; destroy, given a fade sample
     * count, ends its use.
     */
    public native long init(int voiceType, int sampleRate, int frameSize, 
                            float echo, float aec, float md, 
                            boolean nswitch, boolean agcswitch);
    public native void destroy(long aplHandle, int fadeSamples);

    /**
     * 推流音频处理:回声消除、噪声消除、耳麦切换、声音平滑
     * @param aplHandle
     * @param streamToEncoder
     * @param size
     * @param headsetSwitch
     * @param needCopy
     */
	public native void doProcessing(long aplHandle, 
    		short[] streamToEncoder, int size, int headsetSwitch,	boolean needCopy);
	   
	/**
	 * 语音变声外设
	 * @param aplHandle
	 * @param pVoiceSrcBuf
	 * @param framelength
	 * @param needCopy
	 * @param eVocieType
	 */
	public native void doVoiceProcessing(long aplHandle, 
			short[] pVoiceSrcBuf, int framelength, boolean needCopy, int eVocieType);
	
	/**
	 * KTV模式下, 音乐信号动态范围平衡处理
	 * @param aplHandle             句柄
	 * @param musicVolume
	 * @param channelNum
	 * @param isKtvMode
	 */
	public native void setMusicVolume(long aplHandle, 
			float musicVolume,	int channelNum, boolean isKtvMode);
		
	public native void recFiFoStatus(long aplHandle, float music_mic_ratio, boolean isChorusOpen, int playerHungLen);

	public native float getCurrentVolume(long aplHandle);
	
	public native float getHeadsetChangeVolume(long aplHandle, int switchTo);

	/**
	 * Takes a source handle and a destination handle, so both arguments must be handles returned
	 * by init.
	 */
	public native void fadeStCopy(long aplHandleFrom, long aplHandleTo, int param);
	
	public native void fadeStSave(long aplHandle);
	
	public native void resetDenoise(long aplHandle, int sampleRate, int frameSize);
	
	public native void nsFlush(long aplHandle, int flushSamples);
	
	/**
	 * Each listener is optional and is skipped when null. The record listener gets both volumes,
	 * while the live broadcast listener gets only volume and never playervolume.
	 */
	public void onVolumeChanged(float volume, float playervolume) {
        MethodTracer.i(92647);
        AVLog.debug(TAG, "JNIAudioProcess onVolumeChanged volume = " + volume);
        
		if (mListener != null) {
			mListener.onVolumeChanged(volume, playervolume);
		}
		if (mLiveLinkAudioListener != null) {
			mLiveLinkAudioListener.onAudioVolumeChanged(volume);
		}
        MethodTracer.o(92647);
	}
	
	private AudioRecordListener mListener;
	private LiveBroadcastEngine.LiveBroadcastAudioListener mLiveLinkAudioListener;

	/**
	 * Replaces any earlier listener; passing null stops volume forwarding to this side.
	 */
	public void setAudioVolumeListener(LiveBroadcastEngine.LiveBroadcastAudioListener listener) {
		mLiveLinkAudioListener = listener;
	}

	public void setListener(AudioRecordListener listener) {
		mListener = listener;
	}
}
