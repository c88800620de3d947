/*
 * Delays a stream by a fixed number of slices using a ring buffer, where each slice holds
 * controller.bufferSize × 2 shorts. Each process call copies out the oldest slice and stores the
 * new input in its place. Output therefore trails input by sliceCount calls and starts as silence.
 * A pending resize rebuilds the ring at maxDelaySlices length and keeps the newest slices.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient.modules;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record2nd.audiomixerclient.AudioController;

import java.util.Arrays;

public class AudioDelay
{
    private int maxDelaySlices = 0;
    private int currentDelay = 0;
    private int ringIndex;
    private int sliceCount;
    private boolean needsResize;
    short[] sliceBuffer;
    private short[] delayBuffer = null;
    private AudioController controller = null;

    public AudioDelay(AudioController controller, int maxDelay)
    {
        AVLog.info("AudioDelay", "AudioDelay AudioDelay maxDelaySlices = " + maxDelay);
        this.controller = controller;
        // Ring of maxDelay slices; for bufferSize 2048 and maxDelay 3 that is 2048 × 2 × 3 = 12288
        // shorts.
        delayBuffer  = new short[controller.bufferSize * 2 * maxDelay];
        maxDelaySlices = maxDelay;
        ringIndex = 0;
        sliceCount = maxDelay;
        sliceBuffer = new short[controller.bufferSize * 2];
        clearBuffer(delayBuffer);
    }

    //
    // 清除延迟缓冲区
    //
    private void clearBuffer(short[] buffer)
    {
        MethodTracer.i(96816);
        if (buffer != null && buffer.length > 0)
        {
            Arrays.fill(buffer, (short) 0);
            MethodTracer.o(96816);
            return;
        }
        MethodTracer.o(96816);
    }

    //
    // 输出延迟后的一帧, 并把当前输入写入环形缓冲区
    //
    public void process(int len, short[] input, short[] output)
    {
        MethodTracer.i(96813);
        if (needsResize)
        {
            short[] resizedBuffer = new short[maxDelaySlices * controller.bufferSize * 2];

            // n = min(currentDelay, maxDelaySlices), the number of old slices that fit the new
            // ring. For example, currentDelay 5 and maxDelaySlices 3 give n = 3. The skip loop
            // advances ringIndex by 2 past the oldest slices, and the copy moves the 3 newest
            // slices, oldest first, into slices 0..2.
            int n = (maxDelaySlices > currentDelay) ? currentDelay : (maxDelaySlices <= currentDelay) ? maxDelaySlices : 0;
            int j = 0;
            int destSlice = 0;

            // 跳过超出新延迟长度的旧数据
            for (int k = 0; k < currentDelay - maxDelaySlices; k++)
            {
                ringIndex++;
                if (ringIndex >= sliceCount) ringIndex = 0;
            }

            while (j < n)
            {
                System.arraycopy(delayBuffer, ringIndex * controller.bufferSize * 2, resizedBuffer,
                        destSlice * controller.bufferSize * 2, controller.bufferSize * 2);
                destSlice++;
                ringIndex++;
                if (ringIndex >= sliceCount) ringIndex = 0;
                j++;
            }

            delayBuffer = new short[maxDelaySlices * controller.bufferSize * 2];
            System.arraycopy(resizedBuffer, 0, delayBuffer, 0, controller.bufferSize * maxDelaySlices * 2);
            sliceCount = maxDelaySlices;
            // Keeps the read position inside the shorter ring.
            if (ringIndex >= sliceCount) ringIndex = 0;

            needsResize = false;
        }

        // With no delay slices the method returns without writing output, leaving it unchanged.
        if (maxDelaySlices <= 0)
        {
            MethodTracer.o(96813);
            return;
        }

        // Read before write: the slice at ringIndex was stored sliceCount calls earlier and is
        // replaced by this call's input. len is not used; input and output need at least
        // bufferSize × 2 shorts.
        System.arraycopy(delayBuffer, ringIndex * controller.bufferSize * 2, output, 0, controller.bufferSize * 2);
        System.arraycopy(input, 0, delayBuffer, ringIndex * controller.bufferSize * 2, controller.bufferSize * 2);

        ringIndex++;
        if (ringIndex >= sliceCount) {
            ringIndex = 0;
        }
        MethodTracer.o(96813);
        return;
    }
}
