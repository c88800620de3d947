/*
 * Forwards each channel PCM callback into the cycle buffer of the save thread it owns; once
 * started, that thread's run loop encodes and writes the samples.
 */
package com.dorvinia.cylavik.socialcontact;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 插播存储操作
 *
 */
public class SocialContactChannelSaveModule implements SocialContactEngine.SocialDataSaveListener {
    private SocialContactChannelSaveThread saveThread = new SocialContactChannelSaveThread();

    /**
     * 频道数据回调
     *
     * @param audioData 音频数据
     * @param length    长度
     */
    @Override
    public void onChannelDateCB(short[] audioData, int length) {
        MethodTracer.i(98327);
        if (saveThread != null) {
            saveThread.feedSamples(audioData, length);
        }
        MethodTracer.o(98327);

    }
}
