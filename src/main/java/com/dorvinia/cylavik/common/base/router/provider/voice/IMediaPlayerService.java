/*
 * Declares the media player service: it starts a track with a task tag, URL, start position, delay
 * and offline flag, and exposes state, duration, position, buffer percentage and tag. It also
 * controls play, pause, seek and stop, and takes CDN host lists per server IP.
 */
package com.dorvinia.cylavik.common.base.router.provider.voice;

import com.dorvinia.audio.player.INetworkAlert;
import com.dorvinia.audio.player.bean.PlayingData;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;
import com.dorvinia.cylavik.itnet.services.coreservices.IOnNetworkChange;

import java.util.List;

public interface IMediaPlayerService extends IBaseService {

    float getBufferPercent();

    int getState();

    int getDuration();

    int getCurrentPosition();

    String getTag();

    /**
     * The manualStop flag tells stop whether the user asked for it.
     */
    void stop(boolean manualStop);

    void seekTo(int msec);

    void playOrPause();

    /**
     * playPos and delay are ints; PlayingData carries the track's details along with the URL.
     */
    void playTrack(String pTaskTag, String url, int playPos, int delay, boolean isOffline, PlayingData playingData);

    void setNeedNetworkAlert(boolean needNetworkAlert);

    /**
     * Twin of saveValidCdnHost with the same arguments: a server IP and its list of valid CDN
     * hosts.
     */
    void savePValidCdnHost(String serverIp, List<String> validCdnHost);

    void saveValidCdnHost(String serverIp, List<String> validCdnHost);

    INetworkAlert getINetworkAlert();

    IOnNetworkChange getIOnNetworkChange();

    void clearPlayerCache();

}
