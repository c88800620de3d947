package com.dorvinia.cylavik.common.base.listeners.social;

/** A screen that tells the select status of songs when a page asks (voiceRoomGetSelectSongStatus). */
public interface CheckStatusListener {

    void checkStatus(String[] songIds, SongCallback callback);
}
