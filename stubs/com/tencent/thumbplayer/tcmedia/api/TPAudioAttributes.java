/*
 * Stand-in for the ThumbPlayer SDK's TPAudioAttributes (com.tencent.thumbplayer.tcmedia, not
 * served): audio attributes of a player (usage, content type, flags), which the app's ApiConverter
 * reads.
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPAudioAttributes {
    private final int usage;
    private final int contentType;
    private final int flags;

    public TPAudioAttributes(int usage, int contentType, int flags) {
        this.usage = usage;
        this.contentType = contentType;
        this.flags = flags;
    }

    public int getUsage() {
        return usage;
    }

    public int getContentType() {
        return contentType;
    }

    public int getFlags() {
        return flags;
    }
}
