/*
 * Plain int constants for call states, from NONE at 0 to IN_CALL at 3.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

public class CallState {
    public static final int NONE = 0;
    public static final int CALLING = 1;
    public static final int CONNECTING = 2;
    public static final int IN_CALL = 3;
}
