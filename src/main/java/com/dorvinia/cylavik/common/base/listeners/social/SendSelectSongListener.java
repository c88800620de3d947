package com.dorvinia.cylavik.common.base.listeners.social;

/** A screen that picks a song for its room when a page asks (voiceRoomSelectSong). */
public interface SendSelectSongListener {

    void sendSelectSongScene(String songId, SongStatusListener listener);
}
