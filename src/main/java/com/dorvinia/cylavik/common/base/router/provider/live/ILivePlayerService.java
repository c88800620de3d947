/*
 * Declares live player calls reached through the router as an IBaseService; updateLiveProperties
 * takes a raw List, so its element type is fixed only by the implementing class.
 */
package com.dorvinia.cylavik.common.base.router.provider.live;

import com.dorvinia.cylavik.common.base.router.provider.IBaseService;
import java.util.List;

/**
 * Live player service.
 */
public interface ILivePlayerService extends IBaseService {
    void destroyLivePlayer(boolean bForeBrief);
    long getLiveId();
    void updateLiveProperties(List properties);
    int getLiveState();
    boolean isLiving();
    boolean isPlayingMusic();
    boolean isTheSameMusic(String strMusic);
    long getJockeyLiveId();
    long getJockeryUserId();
    long getHideModeRecoverLiveId();
}
