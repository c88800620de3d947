/*
 * Converts a song protobuf message into a multitype list item. Only fields the message marks as
 * present are copied, and the nested singer and lyric are converted through Singer.copyFrom and
 * Lyric.copyFrom.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

import me.drakeet.multitype.Item;

public class Song implements Item {
    public int size;
    public int flag;
    public long duration;
    public String recordName;
    public String name;
    public String url;
    public String id;
    public String format;
    public Lyric lyric;
    public Singer singer;

    /**
     * The message is dereferenced without a check, so it must not be null. Absent fields keep Java
     * defaults: strings and the nested singer and lyric stay null, and duration, size and flag
     * stay 0, which lets callers tell "not sent" from an empty string.
     */
    public static Song copyFrom(LZGamePtlbuf.song song) {
        Song s = new Song();
        if (song.hasId()) {
            s.id = song.getId();
        }
        if (song.hasName()) {
            s.name = song.getName();
        }
        if (song.hasSinger()) {
            s.singer = Singer.copyFrom(song.getSinger());
        }
        if (song.hasFormat()) {
            s.format = song.getFormat();
        }
        if (song.hasUrl()) {
            s.url = song.getUrl();
        }
        if (song.hasLyric()) {
            s.lyric = Lyric.copyFrom(song.getLyric());
        }
        if (song.hasDuration()) {
            s.duration = song.getDuration();
        }
        if (song.hasSize()) {
            s.size = song.getSize();
        }
        if (song.hasFlag()) {
            s.flag = song.getFlag();
        }
        if (song.hasRecordName()) {
            s.recordName = song.getRecordName();
        }
        return s;
    }
}
