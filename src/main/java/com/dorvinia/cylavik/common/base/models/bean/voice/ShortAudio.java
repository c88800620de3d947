/*
 * Holds a short audio clip's id, URL, duration and size, built from a protobuf shortAudio message.
 * It can check whether the URL looks like a web address and convert itself into a Voice that plays
 * the clip as its high-band track.
 */
package com.dorvinia.cylavik.common.base.models.bean.voice;

import com.dorvinia.cylavik.common.base.models.bean.Voice;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短语音
 */
public class ShortAudio {

    public int size;
    public long audioId;
    public String audioUrl;
    public int duration;//短语音时长

    public ShortAudio() {
    }

    /**
     * size has no counterpart in the message, so it stays 0 unless assigned later.
     */
    public ShortAudio(LZModelsPtlbuf.shortAudio protoShortAudio) {
        if (protoShortAudio.hasAudioId()) {
            audioId = protoShortAudio.getAudioId();
        }
        if (protoShortAudio.hasAudioUrl()) {
            audioUrl = protoShortAudio.getAudioUrl();
        }
        if (protoShortAudio.hasDuration()) {
            duration = protoShortAudio.getDuration();
        }
    }

    /**
     * Requires one or more dotted labels with an optional http or https prefix and an optional
     * path. A local path such as /sdcard/a.aac fails because it starts with a slash before any
     * label.
     */
    public boolean isUrl() {
        if (audioUrl == null) {
            return false;
        }
        String regex = "^((http|https)://)?([\\w-]+\\.)+[\\w-]+(/[\\w-./?%&=]*)?$";
        Pattern p =Pattern.compile(regex);
        Matcher m = p.matcher(audioUrl);
        return m.matches();
    }

    /**
     * Puts the URL and size into the Voice's high-band track, so a clip built only from the
     * message carries size 0.
     */
    public Voice toVoice() {
        Voice voice = new Voice();
        voice.voiceId = audioId;
        voice.duration = duration;
        voice.playProperty.track.highBand.file = audioUrl;
        voice.playProperty.track.highBand.size = size;
        return voice;
    }
}
