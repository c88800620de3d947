package com.dorvinia.cylavik.record.simplerecord;

import android.media.AudioRecord;

/**
 * The simple recorder's error codes (VadRecordEngineListener.onError): -200 the recorder could
 * not start, -202 no valid buffer size, -300 the encoder could not open, and the codes below for a
 * read error the system keeps returning.
 */
public class ErrorInfo {

    /** AudioRecord.read kept failing with an error of its own (ERROR). */
    public static final int ERR_RECORD_READ = -201;
    /** ERROR_INVALID_OPERATION: the recorder is not properly set up (often no permission). */
    public static final int ERR_RECORD_INVALID_OPERATION = -203;
    /** ERROR_BAD_VALUE: the read's parameters were refused. */
    public static final int ERR_RECORD_BAD_VALUE = -204;
    /** ERROR_DEAD_OBJECT: the recorder went away (audio server restarted, device taken). */
    public static final int ERR_RECORD_DEAD_OBJECT = -205;

    /** The recorder's code for a negative result of AudioRecord.read. */
    public static int convertSystemErrorCode(int systemCode) {
        switch (systemCode) {
            case AudioRecord.ERROR_INVALID_OPERATION:
                return ERR_RECORD_INVALID_OPERATION;
            case AudioRecord.ERROR_BAD_VALUE:
                return ERR_RECORD_BAD_VALUE;
            case AudioRecord.ERROR_DEAD_OBJECT:
                return ERR_RECORD_DEAD_OBJECT;
            default:
                return ERR_RECORD_READ;
        }
    }
}
