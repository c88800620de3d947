/*
 * Groups the capture thread, the encoding thread and the ring buffer that carries samples between
 * them.
 */
package com.dorvinia.cylavik.record.sleeprecord;

import com.dorvinia.cylavik.livebroadcast.LiveBroadcastCycleBuffer;

/**
 * 录音控制器
 */
public class SleepRecordController {

    private SleepSystemRecord systemRecord = null;
    private SleepRecordProcess recordProcess = null;
    private LiveBroadcastCycleBuffer cycleBuffer = null;
}
