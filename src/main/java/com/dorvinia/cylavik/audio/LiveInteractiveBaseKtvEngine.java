/*
 * Defines the abstract contract for a karaoke engine: loading a base resource with its
 * accompaniment, running and stopping pitch scoring fed with PCM data, lifecycle control, mixing
 * settings such as accompaniment, mic, reverb and ear-return levels, a pitch offset, and release.
 * No state is kept here, so each subclass owns its own playback and scoring state.
 */
package com.dorvinia.cylavik.audio;

import java.nio.ByteBuffer;

/**
 * base KTV interface
 */
public abstract class LiveInteractiveBaseKtvEngine {
    /***
     * 加载基础模块资源
     * @param baseResourcePath 资源路径
     * @param maskResourcePath 伴奏路径
     * @param baseResourceType 资源类型
     */
    public abstract void loadResource(String baseResourcePath,String maskResourcePath,BaseResourceType baseResourceType);

    /**
     * 开始评分
     * @param Level 评分难度
     */
    public abstract void startScoring(String baseResourcePath,ByteBuffer resPcm, int resPcmSize,String savedPcmPath, String ourcePcmPathOrUrl, PitchScoreDifficulty Level, int PerfectPitch, int GoodPitch, int BadPitch);

    /**
     * These parameterless lifecycle controls leave their effect on an ongoing scoring session
     * wholly to the subclass.
     */
    public abstract void pauseEngine();

    public abstract void resumeEngine();

    public abstract void stopEngine();
    /***
     * 停止评分
     */
    public abstract void stopScoring();

    /***
     * 缓存内存音频
     */
    public abstract void pushAudioData(String baseResourcePath,ByteBuffer resPcm);

    /***
     * 设置伴奏的音量
     */
    public abstract void setAccompanimentVolume(int volume);

    /**
     * 设置原生音量
     */
    public abstract void setMusicVolume(int volume) ;

    /**
     * 设置混响级别
     */
    public abstract void setReverbLevel(int level) ;

    /**
     * 设置麦克风的音量
     */
    public abstract void setMicVolume(int volume) ;
    /**
     * 开启伴奏
     */
    public abstract void setAccompanimentEnabled(boolean isEnabled);

    /**
     * 设置耳返的音量
     */
    public abstract void setEarBackVolume(int volume) ;

    /**
     * 开启耳返
     * @param isEnabled 是否开起
     */
    public abstract void setEarBackEnabled(boolean isEnabled) ;

    /***
     * 设置分数评分的方式
     */
    public abstract void setScoreLevel(int level) ;


    /***
     * 获取音准评分，默认返回-1
     */
    public  int getScore(PitchScoreType pitchScoreType)
    {
        // Unless a subclass overrides getScore, every PitchScoreType yields -1, which is the value
        // callers get when no score is available.
        return -1;
    }

    /***
     * 设置原唱的升降调
     */
    public abstract void setPitchOffset(int offset);

    /***
     * 释放内存
     */
    public abstract void release();

}
