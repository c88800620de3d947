/*
 * Tracks one music item's track index, id, player state and position; state starts at INITIAL and
 * position at -1.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.entity;

import com.dorvinia.cylavik.rtczego.KTVApi.player.KTVPlayerState;

public class MusicStatus {

    public MusicStatus(int track,String musicId){
        this.trackIndex = track;
        this.musicId = musicId;
        this.state = KTVPlayerState.INITIAL;
    }

    public int trackIndex;

    public String musicId;

    public KTVPlayerState state;

    public long position = -1;

}
