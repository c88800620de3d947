/*
 * Models the RongCloud client's connection lifecycle as ten states plus a static rule table that
 * says whether one state may move to another. The check reads no shared state, so whoever holds
 * the current state must consult it before each change.
 */
package com.zalnera.social.managers;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 融云 SDK 状态机
 */
public enum RongCloudState {
    /** 空闲 */
    IDLE,
    /** 正在获取 Token */
    FETCHING_TOKEN,
    /** 正在连接 */
    CONNECTING,
    /** 已连接 */
    CONNECTED,
    /** 正在断开 */
    DISCONNECTING,
    /** 已断开 */
    DISCONNECTED,
    /** 等待重试 */
    RETRYING,
    /** 需要重新 init Client */
    REINIT_NEEDED,
    /** 正在重新 init Client */
    REINITING,
    /** 连接失败 */
    FAILED;

    /**
     * 校验状态转换是否合法。
     */
    public static boolean isValidTransition(RongCloudState from, RongCloudState to) {
        // Each exit calls MethodTracer.o with this same id, so the early return repeats it.
        MethodTracer.i(27854);
        // A self-transition always passes, even FAILED to FAILED, while a null from with a
        // non-null to throws NullPointerException at the switch.
        if (from == to) {
            MethodTracer.o(27854);
            return true;
        }
        boolean result;
        // Each case lists the only allowed targets, so CONNECTED to IDLE is false but CONNECTED to
        // RETRYING is true.
        switch (from) {
            case IDLE:
                result = (to == FETCHING_TOKEN || to == DISCONNECTED);
                break;
            case FETCHING_TOKEN:
                result = (to == CONNECTING || to == RETRYING || to == FAILED || to == IDLE);
                break;
            case CONNECTING:
                result = (to == CONNECTED || to == RETRYING || to == REINIT_NEEDED || to == FAILED || to == DISCONNECTING);
                break;
            case CONNECTED:
                result = (to == DISCONNECTING || to == RETRYING || to == REINIT_NEEDED);
                break;
            case DISCONNECTING:
                result = (to == DISCONNECTED || to == IDLE);
                break;
            case DISCONNECTED:
                result = (to == IDLE || to == FETCHING_TOKEN);
                break;
            case RETRYING:
                result = (to == FETCHING_TOKEN || to == DISCONNECTED || to == FAILED);
                break;
            case REINIT_NEEDED:
                result = (to == REINITING || to == FAILED || to == DISCONNECTED);
                break;
            case REINITING:
                result = (to == FETCHING_TOKEN || to == FAILED || to == DISCONNECTED);
                break;
            case FAILED:
                result = (to == IDLE || to == FETCHING_TOKEN);
                break;
            default:
                result = false;
                break;
        }
        MethodTracer.o(27854);
        return result;
    }
}
