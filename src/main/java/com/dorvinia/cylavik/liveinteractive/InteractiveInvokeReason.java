/*
 * Records which steps of a join or request flow have happened and turns them into one InvokeReason
 * code. Callers set plain boolean flags through the mark* methods, and resolveReason checks them
 * in a fixed priority order, returning the first match. reset clears every flag, after which
 * resolveReason returns UNKNOWN. InvokeReason.fromCode maps an integer back to a constant.
 */
package com.dorvinia.cylavik.liveinteractive;

import android.os.Handler;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class InteractiveInvokeReason {

    // 调用原因枚举
    public enum InvokeReason {
        /**
         * Codes 1 to 10 name specific causes, and 0 is kept for UNKNOWN.
         */
        SET_CLIENT_ROLE(1, "Set Client Role"),
        JOIN_CHANNEL(2, "Join Channel"),
        ON_SDK_TYPE_CHANGED(3, "SDK Changed"),
        ON_DISPATCH_ERROR(4, "Dispatch Error"),
        IDL_RESULT_CALLBACK_FAIL(5, "IDL Fail"),
        SWITCH_CHANNEL(6, "Switch Channel"),
        HTTP_ON_REQUEST_FAILURE(7, "Http Req Fail"),
        HTTP_ON_REQUEST_SUCCESS(8, "Http Req succeed, Rsp Param Error"),
        JOIN_CHANNEL_INTERNAL(9, "Join Channel Internal"),
        DYNAMIC_REJOIN_CHANNEL(10, "Dynamic rejoin channel"),
        UNKNOWN(0, "Unknown");

        private final int code;
        private final String description;

        InvokeReason(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Performs a linear scan over all constants. Any code without a match, such as 11 or -1,
         * returns UNKNOWN, as does 0 itself.
         */
        public static InvokeReason fromCode(int code) {
            MethodTracer.i(75524);
            for (InvokeReason reason : InvokeReason.values()) {
                if (reason.getCode() == code) {
                    MethodTracer.o(75524);
                    return reason;
                }
            }
            MethodTracer.o(75524);
            return UNKNOWN;
        }
    }

    // 标记变量
    private boolean joinChannelCalled = false;
    private boolean setClientRoleCalled = false;
    private boolean joinInternalCalled = false;
    private boolean engineStarted = false;
    private boolean rtcReady = false;
    private boolean authorized = false;
    private boolean sdkTypeChanged = false;
    private boolean dispatchErrorSeen = false;
    private boolean idlCallbackFailed = false;
    private boolean switchChannelCalled = false;
    private boolean httpRequestFailed = false;
    private boolean httpRequestSucceeded = false;
    private boolean dynamicRejoinCalled = false;
    private Handler handler;

    public InteractiveInvokeReason(Handler eventHandler) {
        handler = eventHandler;
    }

    /**
     * 根据标记变量计算调用原因
     */
    public InvokeReason resolveReason() {
        // The branches are checked from top to bottom, so earlier reasons take priority. With
        // setClientRole, joinChannel, joinInternal, engineStarted, rtcReady and authorized all
        // marked, the result is SET_CLIENT_ROLE. With joinChannel, engineStarted, rtcReady and
        // authorized but no joinInternal, the first three branches fail; if no other flag is set,
        // the result falls through to UNKNOWN.
        if (setClientRoleCalled && joinInternalCalled && engineStarted && rtcReady && authorized) {
            return InvokeReason.SET_CLIENT_ROLE;
        } else if (joinChannelCalled && joinInternalCalled && engineStarted && rtcReady && authorized) {
            return InvokeReason.JOIN_CHANNEL;
        } else if (joinInternalCalled && engineStarted && rtcReady && authorized) {
            return InvokeReason.JOIN_CHANNEL_INTERNAL;
        } else if (sdkTypeChanged && engineStarted && rtcReady && authorized) {
            return InvokeReason.ON_SDK_TYPE_CHANGED;
        } else if (dispatchErrorSeen && engineStarted && rtcReady && authorized) {
            return InvokeReason.ON_DISPATCH_ERROR;
        } else if (dynamicRejoinCalled && engineStarted && rtcReady && authorized) {
            return InvokeReason.DYNAMIC_REJOIN_CHANNEL;
        } else if (idlCallbackFailed) {
            return InvokeReason.IDL_RESULT_CALLBACK_FAIL;
        } else if (switchChannelCalled && authorized) {
            return InvokeReason.SWITCH_CHANNEL;
        } else if (httpRequestFailed) {
            return InvokeReason.HTTP_ON_REQUEST_FAILURE;
        } else if (httpRequestSucceeded) {
            return InvokeReason.HTTP_ON_REQUEST_SUCCESS;
        } else {
            return InvokeReason.UNKNOWN;
        }
    }

    // 方法用于标记各个事件
    public void markJoinChannel() {
        joinChannelCalled = true;
    }

    public void markSetClientRole() {
        setClientRoleCalled = true;
    }

    public void markJoinInternal() {
        joinInternalCalled = true;
    }

    public void markEngineStarted() {
        engineStarted = true;
    }

    public void markRtcReady() {
        rtcReady = true;
    }

    public void markAuthorized() {
        authorized = true;
    }

    public void markSwitchChannel() {
        switchChannelCalled = true;
    }

    public void markHttpFailure() {
        httpRequestFailed = true;
    }

    /** A new http request starts: the outcome of an earlier one no longer applies. */
    public void markHttpRequest() {
        httpRequestFailed = false;
        httpRequestSucceeded = false;
    }

    /**
     * The failure flag is not cleared here. If both are set, resolveReason returns
     * HTTP_ON_REQUEST_FAILURE, because that branch comes first, until markHttpRequest clears both.
     */
    public void markHttpSuccess() {
        httpRequestSucceeded = true;
    }

    public void markIdlFailure() {
        idlCallbackFailed = true;
    }

    public void markDispatchError() {
        dispatchErrorSeen = true;
    }

    public void markDynamicRejoin() {
        dynamicRejoinCalled = true;
    }

    /**
     * All 13 flags go back to false, and the handler is kept.
     */
    public void reset() {
        joinChannelCalled = false;
        setClientRoleCalled = false;
        joinInternalCalled = false;
        engineStarted = false;
        rtcReady = false;
        authorized = false;
        sdkTypeChanged = false;
        dispatchErrorSeen = false;
        idlCallbackFailed = false;
        switchChannelCalled = false;
        httpRequestFailed = false;
        httpRequestSucceeded = false;
        dynamicRejoinCalled = false;
    }

}
