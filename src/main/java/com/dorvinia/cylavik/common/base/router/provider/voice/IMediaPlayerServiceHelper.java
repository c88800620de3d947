/*
 * Declares the player helper, which mirrors IMediaPlayerService's state queries and controls and
 * adds URL, volume, speed, quality change and last-event access.
 */
package com.dorvinia.cylavik.common.base.router.provider.voice;

import android.os.RemoteException;

import com.dorvinia.cylavik.common.base.router.provider.IBaseService;

public interface IMediaPlayerServiceHelper extends IBaseService {

    float getBufferPercent();

    int getState();

    int getDuration();

    int getCurrentPosition();

    String getTag();

    String getUrl();

    void stop(boolean manualStop);

    void seekTo(int position);

    void setVolume(float volume);

    void setSpeed(float speed);

    /**
     * Returns a boolean for whether the change to the new URL took effect.
     */
    boolean changeQuality(String url);

    void playOrPause();

    int getLastEvent();

    /**
     * The only method here that declares RemoteException, so callers must catch or rethrow it.
     */
    void fireState(int state) throws RemoteException;

}
