/*
 * Defines the contract for an audio scene. Each subclass supplies its echo cancellation, noise
 * suppression, gain control, routing mode, sample format, encoder and processing parameters,
 * quality and stereo flags, and extras. The only concrete behaviour is clone, which hands off to
 * the subclass's copy, so all copying rules live in copy.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Map;

public abstract class BaseScene {

    public abstract String getSceneName();

    /**
     * 设置回音消除模式
     * @param mAecType
     */
    public abstract void setAecType(BaseAecType mAecType);

    public abstract BaseAecType getAecType();

    /**
     * 设置噪声抑制模式
     * @param mAnsType
     */
    public abstract void setAnsType(BaseAnsType mAnsType);

    public abstract BaseAnsType getAnsType();

    /**
     * 设置音频路由模式
     * @param mRouter
     */
    public abstract void setAudioRouter(BaseAudioRouterType mRouter);

    public abstract BaseAudioModeType getAudioMode();

    /**
     * 设置采样率和声道数
     * @param mSampleRate
     * @param mChannels
     */
    public abstract void setAudioFormat(BaseAudioProcessPar.InteractiveAudioSampleRate mSampleRate, BaseAudioProcessPar.InteractiveAudioChannels mChannels);

    /**
     * 获取音量
     * @return 音量
     */
    public abstract float getVolume();

    /**
     * 设置自动增益控制类型
     * @param mAgcType
     */
    public abstract void setAgcType(BaseAgcType mAgcType);

    public abstract BaseAgcType getAgcType();

    public abstract BaseAudioEncoderPar getEncoderPar();

    public abstract BaseAudioProcessPar getProcessPar();

    public abstract boolean isHighQuality();

    public abstract boolean isStereo();

    /**
     * Returns a raw Map, so callers get no compile-time key or value types and must cast entries
     * themselves.
     */
    public abstract Map getExtras();

    @Override
    public Object clone() {
        // Does not call super.clone, so no Cloneable check is made and the subclass's copy decides
        // how deep the duplicate goes. The tracer exit call is paired with the entry call before
        // returning.
        MethodTracer.i(71477);
        BaseScene scene = copy();
        MethodTracer.o(71477);
        return scene;
    }

    /**
     * 场景拷贝
     *
     * @return 场景
     */
    public abstract BaseScene copy();

    public abstract BaseScreenAudioConfig getScreenAudioConfig();
}
