/*
 * Creates a sleep recording controller when the engine is constructed, and declares the callback
 * interface through which the recording threads report each finished audio segment and a lost
 * microphone permission.
 */
package com.dorvinia.cylavik.record.sleeprecord;

import com.dorvinia.cylavik.audio.AVLog;

/**
 * 录音引擎
 */
public class SimpleRecordAudioEngine {

    private SleepRecordController sleepRecordController = null; // 录音控制器

    public SimpleRecordAudioEngine() {
        AVLog.info("SimpleRecordAudioEngine", "SimpleRecordAudioEngine SleepRecordEngine !");
        sleepRecordController = new SleepRecordController();
    }

    /**
     * 录音引擎监听器
     */
    public interface SleepRecordEngineListener {
        /**
         * 单次录音回调
         */
        public void onRecordOneSegment(int startCutPos, int duration, String audioPath);

        /**
         * 无录音权限回调
         */
        public void onRecordPermissionProhibited();

    }
}
