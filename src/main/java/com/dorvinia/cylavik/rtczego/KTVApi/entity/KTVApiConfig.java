/*
 * Bundles settings for the KTV layer: a ZegoExpressEngine fixed at construction, flags for custom
 * audio IO, custom pre-processing and custom 3A, a Looper, and debug and SEI-sync switches. Only
 * the engine is final; every other field is public and can change after construction.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.entity;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.ZegoExpressEngine;

public class KTVApiConfig {

    public final ZegoExpressEngine mExpressEngine;

    /** 是否开启自定义音频采集/渲染模块 */
    public boolean customAudioIO;

    /** 是否开启自定义前处理模块 */
    public boolean needCustomAudioProcess;

    /** 是否开启自定义3A模块 */
    public boolean custom3A;

    public Looper looper;
    public boolean enableDebugMode;
    public boolean enableSeiSync;

    public KTVApiConfig(@NonNull ZegoExpressEngine engine){
        this.mExpressEngine = engine;
    }


    /**
     * The debug and SEI-sync flags are not included in this text.
     */
    @Override
    public String toString() {
        MethodTracer.i(72427);
        String ms = "KTVApiConfig{" +
                "mExpressEngine=" + mExpressEngine +
                ", isCustomAudioIO=" + customAudioIO +
                ", needCustomAudioProcess=" + needCustomAudioProcess +
                ", custom3A=" + custom3A +
                ", looper=" + looper +
                '}';
        MethodTracer.o(72427);
        return ms;
    }
}
