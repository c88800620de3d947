/*
 * Holds a voice card that can be filled by Gson from JSON through its SerializedName keys, or from
 * a protobuf voiceCard through from(). toVoice then maps the card onto the shared Voice bean. The
 * two sources do not cover the same fields: waveband has a JSON key but from() never sets it.
 */
package com.dorvinia.cylavik.core.model.trend;

import com.google.gson.annotations.SerializedName;
import com.dorvinia.cylavik.common.base.models.bean.Voice;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

public class VoiceCard implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    /**
     * With Gson, alternate names are accepted only when reading, so JSON using radioId fills this
     * field too. Output is always written as jockeyId.
     */
    @SerializedName(value = "jockeyId", alternate = {"radioId"})
    public long jockeyId;
    @SerializedName(value = "jockeyName", alternate = {"radioName"})
    public String jockeyName;
    @SerializedName("cover")
    public String cover;
    @SerializedName("duration")
    public int duration;
    @SerializedName("waveband")
    public String waveband;

    /**
     * Copies the six fields that the message marks as present; any absent field keeps its default
     * of null or 0.
     */
    public static VoiceCard from(LZModelsPtlbuf.voiceCard voiceCard) {
        VoiceCard createFrom = new VoiceCard();
        if (voiceCard.hasId()) {
            createFrom.id = voiceCard.getId();
        }

        if (voiceCard.hasName()) {
            createFrom.name = voiceCard.getName();
        }

        if (voiceCard.hasJockeyId()) {
            createFrom.jockeyId = voiceCard.getJockeyId();
        }

        if (voiceCard.hasJockeyName()) {
            createFrom.jockeyName = voiceCard.getJockeyName();
        }

        if (voiceCard.hasCover()) {
            createFrom.cover = voiceCard.getCover();
        }

        if (voiceCard.hasDuration()) {
            createFrom.duration = voiceCard.getDuration();
        }

        return createFrom;
    }

    /**
     * Builds a new Voice from id, name, jockeyId, cover (as imageUrl) and duration. jockeyName and
     * waveband are not carried over.
     */
    public Voice toVoice(){
        Voice voice = new Voice();
        voice.voiceId = id;
        voice.name = name;
        voice.jockeyId = jockeyId;
        voice.imageUrl = cover;
        voice.duration = duration;
        return voice;
    }
}
