// Stand-in for the DTF face/OCR verification SDK (com.dtf.face; served by no registry). There is no
// verification service and no camera here: the SDK's event log, written to the Android log (the SDK
// uploads its records to its service, which does not exist here).
package com.dtf.face.log;

import android.util.Log;

public final class RecordService {
    private static final String TAG = "dtf-record";
    private static final RecordService INSTANCE = new RecordService();

    public static RecordService getInstance() {
        return INSTANCE;
    }

    /** An event and its key/value pairs. */
    public void recordEvent(RecordLevel level, String event, String... keyValues) {
        StringBuilder sb = new StringBuilder(event);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            sb.append(' ').append(keyValues[i]).append('=').append(keyValues[i + 1]);
        }
        if (level == RecordLevel.LOG_ERROR) {
            Log.e(TAG, sb.toString());
        } else {
            Log.i(TAG, sb.toString());
        }
    }

    public void recordException(Throwable t) {
        Log.e(TAG, "exception", t);
    }
}
