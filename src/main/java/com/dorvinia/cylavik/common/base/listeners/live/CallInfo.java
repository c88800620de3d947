/*
 * Read-only view of a call: loudspeaker flag, last in-call time and a state code.
 */
package com.dorvinia.cylavik.common.base.listeners.live;

public interface CallInfo {
    /**
     * Shares the value 3 with CALL_STATE_IN_CALL.
     */
    public static final int CALL_STATE_ACTIVE = 3;
    public static final int CALL_STATE_CALLING = 1;
    public static final int CALL_STATE_CONNECT_IN_CALL = 2;
    public static final int CALL_STATE_IN_CALL = 3;
    public static final int CALL_STATE_NOTHING = 0;

    long getLastTimeInCall();

    boolean isLoudOn();

    int whatNow();
}
