package com.dorvinia.cylavik.common.base.listeners.social;

/** Each status a song pick reaches (voiceRoomSelectSong hands it to the page). */
public interface SongStatusListener {

    void onStatusChanged(int status);
}
