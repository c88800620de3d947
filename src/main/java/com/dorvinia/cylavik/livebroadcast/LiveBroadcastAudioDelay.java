/*
 * Delays an audio stream by a number of equal-sized slices held in a ring. Each delayAudio call
 * swaps the incoming slice with the oldest stored slice in place, so output lags input by
 * bufferSlices calls, and zeros come out until the ring has filled. When resizePending is set, the
 * next call first rebuilds the ring at maxDelaySlices, keeping the newest pendingSlices slices in
 * age order.
 */
package com.dorvinia.cylavik.livebroadcast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

import java.util.Arrays;

public class LiveBroadcastAudioDelay {

    /**
     * Holds bufferSlices slices of sliceSize shorts back to back; slice i starts at i * sliceSize.
     */
    private short[] delayBuffer = null;
    private int sliceSize = 0;
    private int maxDelaySlices = 0;
    private boolean resizePending = false;
    private int pendingSlices = 0;
    private int bufferSlices = 0;
    /**
     * Slice holding the oldest data, which is both the next slice to be output and the next to be
     * overwritten.
     */
    private int readIndex = 0;

    short[] tempBuffer = null;


    /**
     * 构造延迟模块
     *
     * @param maxDelaySlices 最多延迟几帧数据
     */
    public LiveBroadcastAudioDelay(int sliceSize, int maxDelaySlices) {
        AVLog.error("LiveBroadcastAudioDelay", "LiveBroadcastAudioDelay maxDelaySlices = " + maxDelaySlices);

        this.sliceSize = sliceSize;
        // Example: sliceSize 2048 and maxDelaySlices 5 give 10240 shorts, a delay of 5 calls.
        this.delayBuffer = new short[maxDelaySlices * this.sliceSize];
        this.maxDelaySlices = maxDelaySlices;
        this.bufferSlices = this.maxDelaySlices;
        this.tempBuffer = new short[sliceSize];

        // The zeroed ring means the first maxDelaySlices calls output silence.
        clearBuffer(delayBuffer);
        readIndex = 0;
    }


    private void clearBuffer(short[] KTVData) {
        MethodTracer.i(69375);
        if (KTVData != null && KTVData.length > 0) {
            Arrays.fill(KTVData, (short) 0);
        }
        MethodTracer.o(69375);
    }

    /**
     * 延迟一帧数据
     */
    public void delayAudio(short[] data) {
        MethodTracer.i(69373);

        // 重置延迟容量
        if (resizePending) {
            // 这里是根据之前更新过的参数来重新创建缓冲区
            int newDelaySize = this.maxDelaySlices * this.sliceSize;
            short[] newDelayBuf = new short[newDelaySize];
            // 把以前的缓冲区内容移动过来
            int newDelaySlices;
            int offsetTo_ = 0;
            // Example: 4 queued slices (pendingSlices 4) and a new maximum of 2 advance readIndex
            // by 2, dropping the two oldest, then copy the remaining two.
            if (this.maxDelaySlices <= this.pendingSlices) {
                newDelaySlices = this.maxDelaySlices;
                // 跳过放不下的最早的数据
                for (int i = 0; i < this.pendingSlices - this.maxDelaySlices; i++) {
                    this.readIndex++;
                    if (this.readIndex >= this.bufferSlices)
                        this.readIndex = 0;
                }
            } else {
                newDelaySlices = this.pendingSlices;
            }
            // Copies in age order from readIndex, wrapping at the old bufferSlices, so the new
            // ring starts with the oldest kept slice.
            for (int i = 0; i < newDelaySlices; i++) {
                System.arraycopy(this.delayBuffer, this.readIndex * this.sliceSize, newDelayBuf, offsetTo_ * this.sliceSize, this.sliceSize);
                offsetTo_++;
                this.readIndex++;
                if (this.readIndex >= this.bufferSlices) {
                    this.readIndex = 0;
                }
            }
            this.delayBuffer = null;
            this.delayBuffer = new short[this.maxDelaySlices * this.sliceSize];
            System.arraycopy(newDelayBuf, 0, this.delayBuffer, 0, newDelaySize);
            this.bufferSlices = this.maxDelaySlices;
            this.readIndex = (this.readIndex >= this.bufferSlices)?0:this.readIndex;
            this.resizePending = false;
        }

        // 延迟为0,则不做延迟
        if (this.maxDelaySlices <= 0) {
            MethodTracer.o(69373);
            return;
        }

        // 开始延迟处理
        int offset = this.readIndex * this.sliceSize;

        // Three copies: the oldest slice is saved, the new slice takes its place, and the saved
        // slice is handed back in data. data must hold at least sliceSize shorts.
        System.arraycopy(this.delayBuffer, offset, this.tempBuffer, 0, this.sliceSize);
        System.arraycopy(data, 0, this.delayBuffer, offset, this.sliceSize);
        System.arraycopy(this.tempBuffer, 0, data, 0, this.sliceSize);

        this.readIndex++;
        if (this.readIndex >= this.bufferSlices) {
            this.readIndex = 0;
        }
        MethodTracer.o(69373);
        return;

    }

}
