/*
 * On construction, builds a SystemRecord, a ShortRecordProcess thread object (not started here)
 * and a PCM buffer of 2,097,152 shorts.
 */
package com.dorvinia.cylavik.record.shortrecord;

public class ShortRecordController {

    private SystemRecord systemRecord = null;
    private ShortRecordProcess processor = null;
    private short[] pcmBuffer = null;

    public ShortRecordController() {

        // The fields start as null, so on a new object each check passes and every member is
        // created.
        if(systemRecord == null) {
            systemRecord = new SystemRecord();
        }

        if(processor == null) {
            processor = new ShortRecordProcess();
        }

        if(pcmBuffer == null) {
            pcmBuffer = new short[1024 * 1024 * 2];
        }

    }
}
