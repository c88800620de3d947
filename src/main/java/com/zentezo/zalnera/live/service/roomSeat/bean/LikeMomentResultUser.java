/*
 * Mutable holder pairing a user with a selection count, set and read only through plain accessors.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import com.zalnera.common.bean.LiveUser;

public class LikeMomentResultUser {

    private LiveUser liveUser;

    /**
     * Stays 0 until setCountSelected is called.
     */
    private int countSelected;

    public int getCountSelected() {
        return countSelected;
    }

    public LiveUser getLiveUser() {
        return liveUser;
    }

    public void setCountSelected(int countSelected) {
        this.countSelected = countSelected;
    }

    public void setLiveUser(LiveUser liveUser) {
        this.liveUser = liveUser;
    }
}
