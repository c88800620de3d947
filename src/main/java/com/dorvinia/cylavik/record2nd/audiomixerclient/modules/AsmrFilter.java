/*
 * Audio filter that turns a mono block into stereo, either through a native ASMR processor or by
 * copying each sample into both channels. The constructor creates the native processor for the
 * given mode and keeps its handle. release frees it, after which rendering falls back to plain
 * duplication.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveutilities.JNIAudioASMR;
import com.dorvinia.cylavik.record.audiomixerclient.AudioController;

public class AsmrFilter implements AudioController.FilterAction
{
    private JNIAudioASMR asmr = null;
    private long asmrHandle = 0;
    /**
     * Gates the native path; while false, rendering only duplicates samples.
     */
    private boolean asmrEnabled = false;

    /**
     * 主要使用在PCM的单声道和双声道数据转换上
     *
     * @param inSamples
     * @param outSamples
     * @param nFrameSize
     */
    private void monoToStereo(short[] inSamples, short[] outSamples, int nFrameSize)
    {
        // Interleaves left and right: input [a, b] becomes [a, a, b, b], so outSamples needs at
        // least 2 × nFrameSize entries.
        int lIdx = 0;

        for (int i = 0; i < nFrameSize; i++)
        {
            outSamples[lIdx++] = inSamples[i];
            outSamples[lIdx++] = inSamples[i];
        }
    }

    @Override
    public AudioController.FilterIODataType getFilterIOdataType()
    {
        // Tells the controller to use the three-argument renderFilterData, which has a separate
        // output array.
        return AudioController.FilterIODataType.MONO2STEREO;
    }

    /**
     * No-op, because this filter writes only through the separate-output form.
     */
    @Override
    public void renderFilterData(int len, short[] inSamples)
    {
    }

    /**
     * ASMR 处理, 未启用时只做单声道转双声道
     *
     * @param len
     * @param inSamples
     * @param outSamples
     */
    @Override
    public void renderFilterData(int len, short[] inSamples, short[] outSamples)
    {
        MethodTracer.i(96683);
        // len counts input samples; the fallback writes 2 × len output samples.
        if (asmrEnabled && asmr != null)
            asmr.process(asmrHandle, inSamples, len, outSamples);
        else
            monoToStereo(inSamples, outSamples, len);
        MethodTracer.o(96683);
    }

    /**
     * @param mode ASMR 模式
     */
    public AsmrFilter(int mode)
    {
        AVLog.info("AsmrFilter", "AsmrFilter init !");
        if (asmr == null)
        {
            asmr = new JNIAudioASMR();
            asmrHandle = asmr.init(mode);
        }
    }

    /**
     * 释放资源
     */
    public void release()
    {
        MethodTracer.i(96684);
        AVLog.info("AsmrFilter", "AsmrFilter release !");
        // A second release finds asmr null and does nothing; after release, rendering uses
        // monoToStereo.
        if (asmr != null)
        {
            asmr.release(asmrHandle);
            asmr = null;
            asmrHandle = 0;
        }
        MethodTracer.o(96684);
    }
}
