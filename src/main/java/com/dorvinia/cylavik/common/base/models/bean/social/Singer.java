/*
 * Copies a singer protobuf message into a plain bean. id, name and cover are set only when present
 * in the message, so a missing field stays null instead of an empty string, and callers must
 * null-check it.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

public class Singer {
    public String id;
    public String cover;
    public String name;

    public static Singer copyFrom(LZGamePtlbuf.singer singer) {
        Singer s = new Singer();
        if (singer.hasId()) {
            s.id = singer.getId();
        }
        if (singer.hasName()) {
            s.name = singer.getName();
        }
        if (singer.hasCover()) {
            s.cover = singer.getCover();
        }
        return s;
    }
}
