package com.zentezo.zalnera.live.service.common.bean;

/**
 * The room the user left by tapping a float notice's link, kept so that they can return to it:
 * its live id and how long (seconds) the return button shows.
 */
public class LiveReturnRoomData {

    public long liveId;
    public int returnBtnDuration;

    public LiveReturnRoomData(long liveId, int returnBtnDuration) {
        this.liveId = liveId;
        this.returnBtnDuration = returnBtnDuration;
    }
}
