/*
 * Bridges the apm-agora native audio layer and Java. Its speaker, sing mix, music and effect
 * callbacks pass PCM buffers and events to a static IRtcEngineListener. Its control methods wrap
 * private or public natives for accompaniment decoding, volume, position, pitch and vocoder
 * strength, each inside a MethodTracer.i/o pair. Both listeners are static, so setting one through
 * any instance replaces it for every instance. The class extends Thread but overrides no run
 * method.
 */
package com.dorvinia.cylavik.rtcagora;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.IRtcEngineListener;

public class AgoraRTCData extends Thread
{

    /**
     * 首次收到非零数据时的回调
     */
    public interface  IDataStatusListener{
        void onFirstNonZeroData();
    }

    /**
     * Shared by all instances, and null until setEngineListener is called. While it is null, every
     * data callback silently drops its buffer.
     */
    private static IRtcEngineListener engineListener;
    /**
     * Acts as a one-shot listener: remoteSpeakerData clears it after the first notification, and
     * only setDataStatusListener can arm it again.
     */
    private static IDataStatusListener dataStatusListener;

    static
    {
        //加载apm-agora库
        try
        {
            // This is the same library that AgoraPacketProcessing loads; repeated
            // System.loadLibrary calls with the same name are ignored after the first. Any
            // Throwable is caught and only logged, so the class still loads when the library is
            // missing.
            System.loadLibrary("apm-agora");
        } catch (Throwable e)
        {
            AVLog.error("AgoraRTCData",e.getMessage());
        }
    }


    /** 这里是声网的本地数据回调
     * @param data                数据参数
     * @param type
     */
    public void localSpeakerData(final short[] data, final int type)
    {
        MethodTracer.i(71363);
        // Exceptions from the listener are caught and printed here, so they do not propagate back
        // to the caller of this callback.
        try
        {
            if (engineListener != null)
            {
                // The listener gets a fixed first argument of 1 and null for its last two
                // arguments; only data and type come from the caller.
                engineListener.localSpeakerData(1, data, type, null, null);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        MethodTracer.o(71363);
    }

    /**
     * Returns as soon as one sample is non-zero; for example, {0, 0, 3} returns true at the third
     * element. An empty array returns false. A null array throws NullPointerException, which
     * remoteSpeakerData's catch absorbs.
     */
    private boolean hasNonZeroData(short[] data) {
        for(short d : data) {
            if(d != 0) return true;
        }
        return false;
    }

    /** 这里是声网的远端数据回调
     * @param data                数据参数
     * @param timeStamp
     */
    public void remoteSpeakerData(final short[] data, final int timeStamp)
    {
        MethodTracer.i(71364);
        try
        {
            if (engineListener != null)
            {
                // The engine listener receives every buffer, including all-zero ones, before the
                // first-data check runs.
                engineListener.remoteSpeakerData(data, timeStamp, null, 0);
            }
            // 收到首个非零数据时通知一次，然后清除监听
            if(dataStatusListener != null && hasNonZeroData(data)){
                dataStatusListener.onFirstNonZeroData();
                dataStatusListener = null;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        MethodTracer.o(71364);
    }

    /**
     * 这里是采集传回采集后（开启人声特效）的结果
     * @param data
     * @param timeStamp
     */
    public void singMixData(short[] data , int timeStamp){
        MethodTracer.i(71365);
        // This callback and the ones below have no try/catch, unlike the speaker callbacks, so any
        // exception thrown by the listener reaches the caller.
        if(engineListener != null){
            engineListener.singMixData(data , timeStamp);
        }
        MethodTracer.o(71365);
    }

    /**
     * 这里是伴奏数据的回调
     * @param data
     * @param timeStamp
     */
    public void singMusicData(short[] data, int timeStamp){
        MethodTracer.i(71366);
        if(engineListener != null){
            engineListener.singMusicData(data , timeStamp);
        }
        MethodTracer.o(71366);
    }
    /**
     * 特殊回调
     */
    public void singEffectFinished(){
        MethodTracer.i(71367);
        // This is logged at error level on every call, even when no listener is set.
        AVLog.error("AgoraRTCData", "singEffectFinished !");

        if(engineListener != null){
            engineListener.singEffectFinished();
        }
        MethodTracer.o(71367);
    }

    /**
     * 静音本地声音
     */
    public void muteLocalVoice(boolean left_local_use)
    {
        MethodTracer.i(71368);
        muteAgoraLocalVoice(left_local_use);
        MethodTracer.o(71368);
    }

    public native static void muteAgoraLocalVoice(boolean left_local_use);

    /**
     * 这里是开启语音导播台传递数据到声网
     * @param leftdata_len
     */
    public static native void agoraUploadMusic4Visitor(short[] audioBuffer, int leftdata_len);

    /**
     * 这里是关闭语音导播台传递数据到声网
     */
    public static native void agoraUploadMusicRelease();

    public static native void setLZSoundConsoleType(int nType, String jsonString);

    public static native void initLZSoundConsole();

    public static native void releaseLZSoundConsole();

    public static native void setSingEffectDecoder(String musicPath, int musicPlayTime);

    public static native void setSingEffectOn(boolean on);

    /* 设置伴奏的解码器
     * agora的播放器就会循环读取此解码器的播放数据
     */
    private native static void setSingDecoder(String musicPath, int musicPlayTime);

    /* 伴奏音量的调节
     */
    private native static void setSingMusicVolume(float isMusicPlay);

    /* 是否播放伴奏
     * 0 不播放
     * 1 播放
     */
    private native static void setSingMusicOn(boolean isMusicPlay);

    /* 人声音量的调节
     */
    private native static void setSingVoiceVolume(float isMusicPlay);

    private native static long getSingMusicDuration();

    private native static boolean getSingMusicOn();

    private native static float getSingMusicVolume();

    /**
     * 设置播的进度
     *
     * @param timeStamp
     */
    private native static void setSingMusicPosition(long timeStamp);

    public long getMusicDuration()
    {
        MethodTracer.i(71375);
        // The three getters return whatever the native layer currently reports, with no caching on
        // the Java side.
        long singMusicDuration = getSingMusicDuration();
        MethodTracer.o(71375);
        return singMusicDuration;
    }

    public float getMusicVolume()
    {
        MethodTracer.i(71378);
        float singMusicVolume = getSingMusicVolume();
        MethodTracer.o(71378);
        return singMusicVolume;
    }

    public boolean isMusicOn()
    {
        MethodTracer.i(71377);
        boolean singMusicOn = getSingMusicOn();
        MethodTracer.o(71377);
        return singMusicOn;
    }

    public static native void agoraRegisterObserver(long mediaEngineObject);

    public static native void setLZVocoderStrength(float level);

    /* 设置声码器强度
     */
    public void setVocoderStrength(float level)
    {
        MethodTracer.i(71369);
        setLZVocoderStrength(level);
        MethodTracer.o(71369);
    }

    /* 设置伴奏的解码器
     * agora的播放器就会循环读取此解码器的播放数据
     */
    public void setMusicDecoder(String musicPath)
    {
        MethodTracer.i(71370);
        AVLog.error("AgoraRTCData","setMusicDecoder musicPath = " + musicPath);
        // The second native argument is the path's character count; for example, "/a/b.mp3" passes
        // 8. A null path reaches this line after logging and throws NullPointerException at
        // length().
        setSingDecoder(musicPath, musicPath.length());
        MethodTracer.o(71370);
    }

    public void setMusicDelaySlices(int slice)
    {
        MethodTracer.i(71371);
        AVLog.error("AgoraRTCData","setMusicDelaySlices delaySlices = " + slice);
        MethodTracer.o(71371);
    }

    /* 伴奏音量的调节
     */
    public void setMusicVolume(float volume)
    {
        MethodTracer.i(71372);
        AVLog.error("AgoraRTCData","setMusicVolume volume = " + volume);
        // Like the setters below, this logs the value at error level and then hands it to the
        // native call unchanged, without range checks.
        setSingMusicVolume(volume);
        MethodTracer.o(71372);
    }

    /* 是否启动伴奏
     * 0 不播放
     * 1 播放
     */
    public void setMusicOn(boolean on)
    {
        MethodTracer.i(71374);
        AVLog.error("AgoraRTCData","setMusicStatus isMusicStatus = " + on);
        setSingMusicOn(on);
        MethodTracer.o(71374);
    }

    /* 人声音量的调节
     */
    public void setVoiceVolume(float volume)
    {
        MethodTracer.i(71373);
        AVLog.error("AgoraRTCData","setVoiceVolume volume = " + volume);
        setSingVoiceVolume(volume);
        MethodTracer.o(71373);
    }

    public void setMusicPosition(long position)
    {
        MethodTracer.i(71376);
        setSingMusicPosition(position);
        MethodTracer.o(71376);
    }

    private native static void setMusicPitchSemiTones(int semiTones);

    public void setMusicPitch(int semiTones)
    {
        MethodTracer.i(71380);
        // The semitone count is passed through as given. Turning the pitch shift on or off is done
        // separately through setMusicPitchEnabled.
        setMusicPitchSemiTones(semiTones);
        MethodTracer.o(71380);
    }

    private native static void setMusicPitchSemiTonesOpen(boolean isOpen);

    public void setMusicPitchEnabled(boolean enabled)
    {
        MethodTracer.i(71379);
        setMusicPitchSemiTonesOpen(enabled);
        MethodTracer.o(71379);
    }

    /**
     * 设置引擎监听
     * @param engineListener
     */
    public void setEngineListener(IRtcEngineListener engineListener)
    {
        MethodTracer.i(71361);
        AVLog.error("AgoraRTCData","setEngineListener listener = " + engineListener);
        // This writes the static field, so the new listener replaces the old one for every
        // instance. Passing null stops all forwarding of data callbacks.
        AgoraRTCData.engineListener = engineListener;
        MethodTracer.o(71361);
    }

    /**
     * 设置数据状态监听
     * @param dataStatusListener
     */
    public void setDataStatusListener(IDataStatusListener dataStatusListener){
        MethodTracer.i(71362);
        AVLog.error("AgoraRTCData","setDataStatusListener listener = " + dataStatusListener);
        // Setting a non-null listener re-arms the one-time notification, which fires on the next
        // remote buffer that holds a non-zero sample.
        AgoraRTCData.dataStatusListener = dataStatusListener;
        MethodTracer.o(71362);
    }
}
