/*
 * Holds up to two noise processors behind a single process/release pair. The constructor builds
 * the JNIAudioProcess path only for the SPEEX type, reading once whether a wired headset is
 * plugged in. It builds XApmJni when the type is XAPM or isVoiceMajor is true, passing the two as
 * separate enable flags. process runs each processor in place on the same buffer, speex first, and
 * reports whether any ran. release destroys both and nulls them, so later process calls do nothing
 * and return false.
 */
package com.dorvinia.cylavik.record.simplerecord;

import android.content.Context;
import android.media.AudioManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.record.recordutilities.JNIAudioProcess;
import com.dorvinia.cylavik.rtcdorime.xapm.XApmJni;
import com.dorvinia.cylavik.rtcdorime.xapm.XApmModeType;
import com.dorvinia.cylavik.rtcdorime.xapm.XApmObserver;
import com.dorvinia.cylavik.utilities.LizhiEngineParameter;

/*
 * 新声学处理器
 */
public class NsProcessor {

    private String logTag = "NsProcessor";
    private XApmJni xapmJni = null;                     // xapm
    private JNIAudioProcess audioProcess = null;        // 噪声处理
    /**
     * Read once in the constructor and reused for both processing and destroy, so plugging or
     * unplugging a headset later has no effect.
     */
    private boolean wiredHeadsetOn = false;
    /**
     * Zero means no speex state exists; process and release both check it.
     */
    private long nativeHandle;                          // 本地句柄


    public NsProcessor(NsProcessorType nsProcessorType, XApmObserver xapmObserver, int sampleRate, int numChannels,float threshold, int speechInterval, XApmModeType modeType, boolean isVoiceMajor) {
        //开启老版本噪声处理
        if (nsProcessorType == NsProcessorType.SPEEX) {
            AVLog.info("NsProcessor", "[xapm][vad] NsProcessor speex init");
            AudioManager audioManager = (AudioManager) ApplicationContext.getContext().getSystemService(Context.AUDIO_SERVICE);
            wiredHeadsetOn = audioManager.isWiredHeadsetOn(); // 判断是否插入耳机
            audioProcess = new JNIAudioProcess();
            // 初始化噪声处理
            nativeHandle = audioProcess.init(sampleRate, 2, numChannels * 2, 1.0f, LizhiEngineParameter.modelThreshold,
                    LizhiEngineParameter.gainLimit, wiredHeadsetOn, false);
        }

        // 开启新版 算法
        boolean enableXapmNs = false;
        if (nsProcessorType == NsProcessorType.XAPM) {
            enableXapmNs = true;
        }

        // isVoiceMajor alone is enough to create XApmJni, then with noise suppression off and only
        // the gain flag set.
        if (enableXapmNs || isVoiceMajor) {
            AVLog.info(logTag, "[xapm][vad] NsProcessor xapm init. nsProcessorType=" + nsProcessorType+ ", enableXapmAgc=" + isVoiceMajor+", enableXapmNs=" + enableXapmNs +
                    ", modeType=" + modeType + "" + ", threshold=" + threshold +", speechIntervalMs=" + speechInterval);
            xapmJni = new XApmJni(xapmObserver, sampleRate, 1, numChannels, threshold,speechInterval,
                    modeType, enableXapmNs, isVoiceMajor);
        }
    }

    /**
     * 处理音频，返回是否进行了处理
     */
    public boolean process(short[] buffer) {
        MethodTracer.i(93095);
        boolean processed = false;
        // Processes in place, using buffer.length as the sample count, so the caller's array holds
        // the result.
        if (audioProcess != null && nativeHandle != 0) {
            audioProcess.doVoiceProcessing(nativeHandle, buffer, buffer.length, wiredHeadsetOn, JNIAudioProcess.LZRecordVoiceType.Default.ordinal());
            processed = true;
        }

        // When both processors exist, XApmJni works on the speex output.
        if (xapmJni != null) {
            xapmJni.process(buffer, buffer.length);
            processed = true;
        }
        MethodTracer.o(93095);
        return processed;

    }

    public void release() {
        MethodTracer.i(93097);
        // Zeroing the handle and nulling the processor make a second release call do nothing.
        if (audioProcess != null && nativeHandle != 0) {
            audioProcess.destroy(nativeHandle, wiredHeadsetOn ? 1 : 0);
            nativeHandle = 0;

            audioProcess = null;
        }

        if (xapmJni != null) {
            xapmJni.destroy();
            xapmJni = null;
        }
        MethodTracer.o(93097);
    }
}
