package com.zentezo.zalnera.live.service.roomToolbar.bean;

import com.dorvinia.cylavik.common.base.models.bean.SongInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A song of the room's music list as it plays: the song, whether it is playing, the played
 * fraction and the remaining time shown (the song's whole time until it plays).
 */
public class PlaySongInfo {

    private final SongInfo songInfo;
    private boolean play;
    private float progress;
    private String curTime;

    public PlaySongInfo(SongInfo songInfo) {
        this.songInfo = songInfo;
        this.curTime = songInfo.getTime();
    }

    public static List<PlaySongInfo> toPlaySongList(List<SongInfo> songs) {
        List<PlaySongInfo> list = new ArrayList<>(songs.size());
        for (SongInfo song : songs) {
            list.add(new PlaySongInfo(song));
        }
        return list;
    }

    public SongInfo getSongInfo() {
        return songInfo;
    }

    public boolean getPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }
}
