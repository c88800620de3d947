/*
 * Plain holder for a call's id, media, state, start time and exId, which can be filled from the
 * protocol-buffer Call message. Static helpers build notification key strings that embed a call
 * id.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class Call {
    public static final int CALL_STATE_CALLING = 1;
    public static final int CALL_STATE_CONNECT_IN_CALL = 2;
    public static final int CALL_STATE_IN_CALL = 3;
    public static final int CALL_STATE_NOTHING = 0;
    public long id;
    public int media;
    public int callState;
    public long startTime;
    public String exId;

    /**
     * The three key builders differ only in their prefix.
     */
    public static String notificationSyncKey(long callId) {
        MethodTracer.i(81256);
        // For example, callId 42 gives "updateLiveSyncKey=42"; String.format applies the default
        // locale to %d.
        String format = String.format("updateLiveSyncKey=%d", Long.valueOf(callId));
        MethodTracer.o(81256);
        return format;
    }

    public static String notificationHandleOnKey(long callId) {
        MethodTracer.i(81257);
        String format = String.format("updateLiveHandleOnKey=%d", Long.valueOf(callId));
        MethodTracer.o(81257);
        return format;
    }

    public static String notificationHandleOffKey(long callId) {
        MethodTracer.i(81258);
        String format = String.format("updateLiveHandleOffKey=%d", Long.valueOf(callId));
        MethodTracer.o(81258);
        return format;
    }

    public Call() {
    }

    /**
     * Only fields the message marks as present are copied, and absent ones keep Java defaults (0
     * or null); startTime is never set here.
     */
    public Call(LZModelsPtlbuf.Call call) {
        if (call.hasId()) {
            this.id = call.getId();
        }
        if (call.hasMedia()) {
            this.media = call.getMedia();
        }
        if (call.hasState()) {
            this.callState = call.getState();
        }
        if (call.hasExId()) {
            this.exId = call.getExId();
        }
    }
}
