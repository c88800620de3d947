/*
 * Holds three int live-state constants, valued 1, 2 and 4.
 */
package com.zentezo.zalnera.live.component.roomInfo.bean;

public class MyLiveState {
    public static final int STATE_ADVANCE = 1;
    public static final int STATE_LIVING = 2;
    public static final int STATE_END = 4;
}
