package com.dorvinia.cylavik.liveinteractive.utils;

import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaType;

/**
 * One remote stream's mute record kept by the engine so it can be applied again after a rejoin.
 * volume is 0 while the stream is muted and 100 otherwise; mutedByPlayer marks a mic mute that
 * came from muting the user's player stream.
 */
public class LIEMuteInfoStruct {
    public long uid;
    public MediaType mediaType;
    public MediaContentType contentType;
    public int volume;
    public boolean mutedByPlayer;

    public LIEMuteInfoStruct(long uid, MediaType mediaType, MediaContentType contentType, int volume) {
        this.uid = uid;
        this.mediaType = mediaType;
        this.contentType = contentType;
        this.volume = volume;
    }
}
