/*
 * Stand-in for the ThumbPlayer SDK's player state (com.tencent.thumbplayer.tcmedia, not served):
 * the state a player is in (numbered as the SDK numbers them); the app's PlayerStateChecker asks it
 * which state it is in.
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPPlayerState {
    private volatile int state;

    public TPPlayerState(int state) {
        this.state = state;
    }

    public void changeState(int state) {
        this.state = state;
    }

    public boolean is(int state) {
        return this.state == state;
    }
}
