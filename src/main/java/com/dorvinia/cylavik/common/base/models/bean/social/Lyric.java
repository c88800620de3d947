/*
 * Copies a lyric protobuf message into a plain bean. Each of the three strings is set only when
 * the message reports it present, so a missing one stays null rather than taking the empty-string
 * default of the protobuf getter.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

public class Lyric {
    public String songId;
    public String type;
    public String url;

    public static Lyric copyFrom(LZGamePtlbuf.lyric lyric) {
        Lyric l = new Lyric();
        if (lyric.hasSongId()) {
            l.songId = lyric.getSongId();
        }
        if (lyric.hasType()) {
            l.type = lyric.getType();
        }
        if (lyric.hasUrl()) {
            l.url = lyric.getUrl();
        }
        return l;
    }
}
