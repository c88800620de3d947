/*
 * Receives audio frame callbacks as an IAudioFrameObserver and hands each local and remote frame
 * to the IRtcEngineListener set last, dropping frames while none is set. Exceptions from the
 * listener are printed and swallowed, so they never propagate back to the caller of the callback.
 */
package com.dorvinia.cylavik.rtcdorime;

import com.tellato.IAudioFrameObserver;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.IRtcEngineListener;

public class DorimeRTCData implements IAudioFrameObserver {

    private static final String TAG = "DorimeRTCData";
    private IRtcEngineListener mRtcEngineListener;
    int extraLen = 20;
    /**
     * One-element out-parameter for localSpeakerData. It starts at 0, so after the first local
     * frame reaches a listener, extraLen drops from 20 to 0 unless the listener writes a value
     * into mExtraLen[0].
     */
    int mExtraLen[] = new int[1];

    /**
     * @param nSamplesPerChannel 当前帧的采样点数目
     * @param nChannels          当前帧的声道数目
     * @param nSamplesPerSec     当前帧的采样率
     * @param data               16位整型的PCM格式数据
     * @param bytesPerSample     每个样本的数据位大小
     */
    @Override
    public void onLocalAudio(int nSamplesPerSec, int nSamplesPerChannel, int nChannels, short[] data, byte[] bytesPerSample) {
        MethodTracer.i(67698);
        try {
            if (mRtcEngineListener != null) {
                mRtcEngineListener.localSpeakerData(nSamplesPerChannel, data, nSamplesPerSec, bytesPerSample, mExtraLen);
                extraLen = mExtraLen[0];
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        MethodTracer.o(67698);
    }

    @Override
    public void onRemoteAudio(int frameCount, int samplingRateHz, int bits, short[] outBuffer, int channels,  byte[] bytesPerSample) {
        MethodTracer.i(67699);
        try {
            if (mRtcEngineListener != null) {
                mRtcEngineListener.remoteSpeakerData(outBuffer, frameCount, bytesPerSample, channels);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        MethodTracer.o(67699);
    }

    public void setEngineListener(IRtcEngineListener listener) {
        this.mRtcEngineListener = listener;
    }
}
