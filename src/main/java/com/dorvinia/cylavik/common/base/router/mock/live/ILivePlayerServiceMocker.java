/*
 * Reports the live player as idle: live ids and the live state are 0, nothing is living or playing
 * music, and each void call returns at once.
 */
package com.dorvinia.cylavik.common.base.router.mock.live;

import com.dorvinia.cylavik.common.base.router.mock.IMocker;
import com.dorvinia.cylavik.common.base.router.provider.live.ILivePlayerService;
import java.util.List;

/**
 * Stands in for ILivePlayerService while its module is not loaded: does nothing and answers empty values.
 */
public class ILivePlayerServiceMocker extends IMocker implements ILivePlayerService {
    @Override
    public void destroyLivePlayer(boolean bForeBrief) {
    }

    /**
     * Every id getter below also returns 0, so comparing one of them with a real live id comes out
     * unequal unless that id is 0.
     */
    @Override
    public long getLiveId() {
        return 0;
    }

    @Override
    public void updateLiveProperties(List properties) {
    }

    @Override
    public int getLiveState() {
        return 0;
    }

    @Override
    public boolean isLiving() {
        return false;
    }

    @Override
    public boolean isPlayingMusic() {
        return false;
    }

    /**
     * False for any strMusic, null included, since the argument is never read.
     */
    @Override
    public boolean isTheSameMusic(String strMusic) {
        return false;
    }

    @Override
    public long getJockeyLiveId() {
        return 0;
    }

    @Override
    public long getJockeryUserId() {
        return 0;
    }

    @Override
    public long getHideModeRecoverLiveId() {
        return 0;
    }
}
