/*
 * Keeps a boolean mute flag for each pair of media type and content type in a two-level map, and
 * replays every stored flag through a callback. Pairs never set read as not muted, and clear
 * forgets them all.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import android.util.ArrayMap;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaType;

import java.util.Map;

/** media mute states management per media type and content type */
public class MediaMuteTable {
    /**
     * Outer map keyed by media type, inner map by content type; inner maps are created on first
     * set and are removed only by clear.
     */
    private Map<MediaType, Map<MediaContentType, Boolean>> muteStates;

    public MediaMuteTable() {
        muteStates = new ArrayMap<>();
    }

    /** clear mute states */
    public void clear() {
        MethodTracer.i(86936);
        muteStates.clear();
        MethodTracer.o(86936);
    }

    /**
     * Both levels are checked before reading, so an unknown media or content type returns false.
     */
    public boolean isMuted(MediaType media_type, MediaContentType content_type) {
        MethodTracer.i(86937);
        if (!muteStates.containsKey(media_type)) {
            MethodTracer.o(86937);
            return false;
        }
        if (!muteStates.get(media_type).containsKey(content_type)) {
            MethodTracer.o(86937);
            return false;
        }
        boolean ret = muteStates.get(media_type).get(content_type);
        MethodTracer.o(86937);
        return ret;
    }

    /**
     * Overwrites any earlier flag for the same pair.
     */
    public void setMuted(MediaType media_type, MediaContentType content_type, boolean is_mute) {
        MethodTracer.i(86935);
        if (muteStates.containsKey(media_type))
            muteStates.get(media_type).put(content_type, is_mute);
        else {
            Map<MediaContentType, Boolean> muteState = new ArrayMap<>();
            muteState.put(content_type, is_mute);
            muteStates.put(media_type, muteState);
        }
        MethodTracer.o(86935);
    }

    public interface LoopCallback{
        void onMediaMuteState(MediaType media_type, MediaContentType content_type, boolean is_mute);
    }

    /**
     * Calls back once per stored pair, including pairs set to false; a null callback does nothing.
     */
    public void dispatchMuteStates(LoopCallback callback) {
        MethodTracer.i(86938);
        if (callback == null) {
            MethodTracer.o(86938);
            return;
        }
        for (MediaType media_type : muteStates.keySet()) {
            for (MediaContentType content_type : muteStates.get(media_type).keySet()) {
                callback.onMediaMuteState(media_type, content_type, muteStates.get(media_type).get(content_type));
            }
        }
        MethodTracer.o(86938);
    }
}
